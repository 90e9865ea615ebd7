/*
 * Binds each EveryDayCountListBean to an item_detailed row, writing its date and a detail count
 * whose format depends on the type given at construction; PageListDataAdapter builds one of these
 * per outer row with its own type.
 */
package com.obritix.linkent.operate.ui.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obritix.linkent.R;
import com.obritix.linkent.bean.EveryDayCountListBean;

import java.util.List;

public class EveryDayDataAdapter extends BaseQuickAdapter<EveryDayCountListBean, BaseViewHolder> {

    private int         type;
    public EveryDayDataAdapter(int type,@Nullable List<EveryDayCountListBean> data) {
        super(R.layout.item_detailed, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, EveryDayCountListBean item){
        helper.setText(R.id.detail_date,item.getDate());
        // Type 1 prints the count as String.valueOf gives it, and type 2 casts to int first so any
        // fraction is dropped; any other type leaves detail_count untouched.
        if (type==1){
            helper.setText(R.id.detail_count,String.valueOf(item.getDetailsNumber()));
        }
        if (type==2){
            helper.setText(R.id.detail_count,String.valueOf((int)item.getDetailsNumber()));
        }
    }
}
