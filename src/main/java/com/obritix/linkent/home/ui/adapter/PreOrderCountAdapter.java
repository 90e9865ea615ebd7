/*
 * Binds each PreOrderCountBean.DataBean to an item_car_yard row. The row shows the lot name,
 * today's amount followed by 元 and today's order count followed by 个. CarYardFragment passes in
 * its own list, so the rows change only after that list is refilled and the adapter is notified.
 */
package com.obritix.linkent.home.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obritix.linkent.R;
import com.obritix.linkent.bean.PreOrderCountBean;

import java.util.List;

public class PreOrderCountAdapter extends BaseQuickAdapter<PreOrderCountBean.DataBean, BaseViewHolder> {
    public PreOrderCountAdapter(@Nullable List<PreOrderCountBean.DataBean> data) {
        super(R.layout.item_car_yard,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PreOrderCountBean.DataBean item) {
        helper.setText(R.id.tv_preName,item.getPreName());
        helper.setText(R.id.tv_toady_income,item.getDayAmount()+"元");
        helper.setText(R.id.tv_today_Order,item.getDayOrder()+"个");
    }

}
