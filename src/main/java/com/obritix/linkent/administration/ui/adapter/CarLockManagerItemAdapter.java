/*
 * Draws one stall as a grid cell: the plate split over two lines, an abnormal marker when
 * excStatus is false, and a background chosen first by lock state and then by status. Lock state 1
 * uses one image set and any other value uses a second set. In both sets statuses 3, 4 and 5 share
 * the fault image.
 */
package com.obritix.linkent.administration.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obritix.linkent.R;
import com.obritix.linkent.bean.LockStateBean;

import java.util.List;

public class CarLockManagerItemAdapter extends BaseQuickAdapter<LockStateBean.DataBean.StallsBean,BaseViewHolder> {

    private int width ;

    public CarLockManagerItemAdapter(@Nullable List<LockStateBean.DataBean.StallsBean> data) {
        super(R.layout.item_car_state_child, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LockStateBean.DataBean.StallsBean item) {


        boolean excStatus = item.isExcStatus();
        int lockStatus = item.getLockStatus();
        String plateNo = item.getPlateNo();
        //1.空闲，2正用,3故障
        if (plateNo != null && plateNo.length() > 0) {
            // For example, "沪A12345" becomes "沪\nA12345". No plate clears the text.
            StringBuffer sb = new StringBuffer(plateNo);
            //在第一个字符后换行
            sb.insert(1, "\n");
            helper.setText(R.id.car_state_brand, sb.toString());

        } else {
            helper.setText(R.id.car_state_brand, "");
        }
        TextView tvAbnormal = helper.getView(R.id.tv_isAbnormal);
        RelativeLayout rel = helper.getView(R.id.car_state_bg);
        // The marker is shown for excStatus false and hidden for true, but a status of 5 hides it
        // later regardless.
        if (excStatus != true) {
            tvAbnormal.setVisibility(View.VISIBLE);
        } else {
            tvAbnormal.setVisibility(View.GONE);
        }

        // Lock state 1 picks the first image set. Status 5 also hides the abnormal marker set
        // above, overriding excStatus, and a status outside 1 to 5 sets no background at all.
        if (lockStatus == 1) {
            if (item.getStatus() == 1) {
                rel.setBackgroundResource(R.drawable.guding_kongxian);
            }
            if (item.getStatus() == 2) {
                rel.setBackgroundResource(R.drawable.guding_shiyong01);
            }
            if (item.getStatus() == 3) {
                rel.setBackgroundResource(R.drawable.guding_guzhang);
            }
            if (item.getStatus() == 4) {
                rel.setBackgroundResource(R.drawable.guding_guzhang);
            }
            if (item.getStatus() == 5) {
                rel.setBackgroundResource(R.drawable.guding_guzhang);
                tvAbnormal.setVisibility(View.GONE);

            }

        } else {
            // These ifs are separate, but a status matches at most one of them, as in the first
            // set.
            if (item.getStatus() == 1) {
                rel.setBackgroundResource(R.drawable.kongxian);
            } if (item.getStatus() == 2) {
                rel.setBackgroundResource(R.drawable.shiyongzhong);
            } if (item.getStatus() == 3) {
                rel.setBackgroundResource(R.drawable.guzhang);
            }if (item.getStatus() == 4) {
                rel.setBackgroundResource(R.drawable.guzhang);
            }if (item.getStatus() == 5) {
                rel.setBackgroundResource(R.drawable.guzhang);
                tvAbnormal.setVisibility(View.GONE);
            }



        }

    }




}
