/*
 * Binds each PageListBean.DataBean to a row with an optional header, the day, a total and a nested
 * list of that day's details drawn by EveryDayDataAdapter. The type given here is passed on to the
 * nested adapter, so both levels format numbers in the same way.
 */
package com.obritix.linkent.operate.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obritix.linkent.R;
import com.obritix.linkent.bean.PageListBean;

import java.util.List;

public class PageListDataAdapter extends BaseQuickAdapter<PageListBean.DataBean, BaseViewHolder> {

    private RelativeLayout view;
    private int            type;

    public PageListDataAdapter(int type, @Nullable List<PageListBean.DataBean> data) {
        super(R.layout.item_data_income_vehicleflow, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, PageListBean.DataBean item){
        // The header is shown only when isBeforeSame is true and is hidden explicitly otherwise,
        // so a reused row never keeps the previous item's visibility.
        if (item.getIsBeforeSame()){
            view = holder.getView(R.id.rl_header);
            view.setVisibility(View.VISIBLE);
        }else {
            view = holder.getView(R.id.rl_header);
            view.setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_data,item.getDay());
        // Type 2 casts the total to int, dropping any fraction, and every other type prints the
        // raw value; the nested adapter fills its counts only for types 1 and 2.
        if (type==2){
            holder.setText(R.id.tv_count,String.valueOf((int)item.getNumber()));
        }else {
            holder.setText(R.id.tv_count,String.valueOf(item.getNumber()));
        }

        RecyclerView rcvDataLogList = holder.getView(R.id.rcv_dataLogList);
        // A new layout manager and adapter are attached on every bind, so the nested list always
        // shows this item's getDayDetails.
        rcvDataLogList.setLayoutManager(new LinearLayoutManager(mContext));
        EveryDayDataAdapter everyDayDataAdapter = new EveryDayDataAdapter(type,item.getDayDetails());
        rcvDataLogList.setAdapter(everyDayDataAdapter);
    }

}
