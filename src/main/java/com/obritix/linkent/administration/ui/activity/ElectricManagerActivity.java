/*
 * Shows a battery management screen with the current battery percentage passed in by the launching
 * intent and a list of battery records fetched for one stall. initData attaches a BatteryAdapter
 * backed by mData, then issues a GET request. Its success callback appends the returned items to
 * that same list and notifies the adapter. Tapping the back area closes the screen.
 */
package com.obritix.linkent.administration.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obritix.linkent.R;
import com.obritix.linkent.administration.ui.adapter.BatteryAdapter;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.Battery;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 电瓶管理界面
 */
public class ElectricManagerActivity extends BaseActivity {
    @BindView(R.id.battery_break)
    LinearLayout batteryBreak;
    @BindView(R.id.battery_rcv)
    RecyclerView batteryRcv;
    @BindView(R.id.current_battery)
    TextView currentBattery;
    /**
     * Shared with BatteryAdapter, which receives this same list in initData. Items added here show
     * up after notifyDataSetChanged.
     */
    private List<Battery.DataBean> mData = new ArrayList<>();
    private BatteryAdapter mAdapter;

    @Override
    protected void initData() {
        batteryRcv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BatteryAdapter(mData);
        batteryRcv.setAdapter(mAdapter);
        Intent intent = getIntent();
        // Missing extras default to 0, so an intent without stallId asks for stall 0, and one
        // without currentBattery shows "0%".
        int stallId = intent.getIntExtra("stallId", 0);
        int cur = intent.getIntExtra("currentBattery", 0);
        currentBattery.setText(cur + "%");
        //电瓶列表请求数据
        HashMap map = new HashMap<>();
        // The stall id travels as a query parameter in the URL. The map is empty, so no other
        // parameters are sent.
        NetWorkUtil.getInstance().get(Constant.CHANGE_RECORD + "?stallId=" + String.valueOf(stallId), map, new NetCallBack<Battery>() {
            @Override
            public void onSuccess(Battery data) {
                // A null data list leaves the screen unchanged. Returned items are appended to
                // mData rather than replacing it.
                if (data.getData() != null) {
                    mData.addAll(data.getData());
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void OnError(String message) {

            }

            @Override
            public void onData(String data) {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_electricmanager;
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.battery_break)
    public void onViewClicked() {
        finish();
    }
}
