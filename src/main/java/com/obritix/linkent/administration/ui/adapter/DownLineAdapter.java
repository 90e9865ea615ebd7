/*
 * Binds each downline reason to a row of item_downline. The row's image gets the selected or the
 * grey background, chosen by the item's check flag, and the reason's name goes into the text view.
 */
package com.obritix.linkent.administration.ui.adapter;

import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obritix.linkent.R;
import com.obritix.linkent.bean.DownlineReason;

import java.util.List;

/**
 * 下线adpter
 */
public class DownLineAdapter extends BaseQuickAdapter<DownlineReason.DataBean, BaseViewHolder> implements View.OnTouchListener {

    /**
     * Holds only the image of the row bound most recently, because each convert call overwrites
     * it.
     */
    private ImageView imageView;

    public DownLineAdapter(@Nullable List<DownlineReason.DataBean> data) {
        super(R.layout.item_downline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DownlineReason.DataBean item) {
        imageView = helper.getView(R.id.downline_id);
        // Both branches set a background explicitly, so a recycled row never keeps the previous
        // item's selected state.
        if (item.isCheck()) {
            imageView.setBackgroundResource(R.drawable.chequshuju_xuanzhong);
        } else {
            imageView.setBackgroundResource(R.drawable.chequshuju_huise);
        }
        imageView.setOnTouchListener(this);

        helper.setText(R.id.down_reason, item.getName());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        // Returning false leaves the touch unconsumed, so the event continues to the view's normal
        // touch and click handling.
        return false;
    }
}
