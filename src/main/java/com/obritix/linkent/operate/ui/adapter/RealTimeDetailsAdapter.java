/*
 * Fills one item_realtimedetails row per RealTimeChargeBean.DataBean with its plate number,
 * amount, stop time and start time.
 */
package com.obritix.linkent.operate.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obritix.linkent.R;
import com.obritix.linkent.bean.RealTimeChargeBean;

import java.util.List;

public class RealTimeDetailsAdapter extends BaseQuickAdapter<RealTimeChargeBean.DataBean, BaseViewHolder> {

    public RealTimeDetailsAdapter(@Nullable List<RealTimeChargeBean.DataBean> data) {
        super(R.layout.item_realtimedetails, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RealTimeChargeBean.DataBean item){
        helper.setText(R.id.realtime_brand,item.getPlateNo());
        // The amount is joined to the ￥ sign by plain string concatenation with no number
        // formatting, so an amount of 12.5 shows as ￥12.5.
        helper.setText(R.id.realtime_charge,"￥"+item.getOrderAmount());
        helper.setText(R.id.realtime_timelength,item.getStopTime());
        helper.setText(R.id.realtime_starttime,item.getStartTime());
    }
}
