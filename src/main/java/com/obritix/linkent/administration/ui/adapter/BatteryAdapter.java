/*
 * Binds each battery record to an item_detailed row, with its create time in the date view and its
 * admin name in the count view.
 */
package com.obritix.linkent.administration.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obritix.linkent.R;
import com.obritix.linkent.bean.Battery;

import java.util.List;

public class BatteryAdapter extends BaseQuickAdapter<Battery.DataBean, BaseViewHolder> {
    public BatteryAdapter(@Nullable List<Battery.DataBean> data) {
        // The list passed in becomes the adapter's data, and every row uses the item_detailed
        // layout.
        super(R.layout.item_detailed, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Battery.DataBean item) {
        helper.setText(R.id.detail_date, item.getCreateTime());
        // A null admin name clears the count view, so a reused row shows no earlier name.
        if (item.getAdminName() != null) {
            helper.setText(R.id.detail_count, item.getAdminName());
        } else {
            helper.setText(R.id.detail_count, "");
        }
    }
}
