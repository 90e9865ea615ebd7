/*
 * Lists charge details for one id taken from the launching intent. The intent's name is used as
 * the title, its amount as the headline, and today's month and day appear above the list. initView
 * builds the adapter before initData sends the first request. Each load-more gesture raises the
 * page counter and requests again. returnRealTimecharge appends every response to mData and
 * refreshes the list, and the other IView callbacks are empty.
 */
package com.obritix.linkent.operate.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obritix.linkent.R;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.PageListBean;
import com.obritix.linkent.bean.RealTimeChargeBean;
import com.obritix.linkent.bean.RecentIncomeBean;
import com.obritix.linkent.bean.VehicleFlowBean;
import com.obritix.linkent.operate.presenter.OperateContract;
import com.obritix.linkent.operate.presenter.OperateContractImpl;
import com.obritix.linkent.operate.ui.adapter.RealTimeDetailsAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class RealTimeChargeActivity extends BaseActivity implements OperateContract.IView<OperateContract.IPresenter> {
    OperateContract.IPresenter mPresenter;

    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    @BindView(R.id.realTimeCharge_price)
    TextView realTimeChargePrice;
    @BindView(R.id.realTimeCharge_rec)
    RecyclerView realTimeChargeRec;
    @BindView(R.id.realtime_date)
    TextView realtimeDate;
    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    @BindView(R.id.srl_toadyIncome)
    SmartRefreshLayout srlToadyIncome;


    private RealTimeDetailsAdapter mAdapter;
    private List<RealTimeChargeBean.DataBean> mData = new ArrayList<>();
    /**
     * Read from the intent in initData and reused by every later request.
     */
    private int preId;
    /**
     * Page counter sent with each request: 1 for the first, then 2, 3, ... as load-more is
     * triggered.
     */
    int type = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_real_time_charge;
    }

    @Override
    protected void initListener() {
        llBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RealTimeChargeActivity.this.finish();
            }
        });

        srlToadyIncome.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The counter is raised before the request and whether or not the previous page
                // has come back, so each gesture asks for the next number even while an earlier
                // request is pending.
                type++;
                mPresenter.togetRealTimecharge(preId, type);
                srlToadyIncome.finishLoadmore(2000);
            }
        });
    }

    @Override
    protected void initData() {
        // initView runs first because it creates mAdapter, which returnRealTimecharge notifies
        // once the request below is answered.
        initView();
        new OperateContractImpl(this);
        Intent intent = getIntent();
        // Missing extras leave dayAmount and preId at 0. The amount is shown by string
        // concatenation, so 12 appears as 12.0 and 12.5 appears as 12.5.
        double dayAmount = intent.getDoubleExtra("DayAmount", 0);
        String preName = intent.getStringExtra("PreName");
        preId = intent.getIntExtra("PreId", 0);
        tvTitleName.setText(preName);
        realTimeChargePrice.setText(dayAmount + "");

        realTimeChargeRec.setLayoutManager(new LinearLayoutManager(this));
        mPresenter.togetRealTimecharge(preId, type);


    }

    private void initView() {
        Calendar instance = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1.
        int month = instance.get(Calendar.MONTH) + 1;
        int day = instance.get(Calendar.DAY_OF_MONTH);
        realtimeDate.setText(month + "月" + day + "日");
        realTimeChargeRec.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new RealTimeDetailsAdapter(mData);
        realTimeChargeRec.setAdapter(mAdapter);
        // Pull-down refresh is disabled, so only load-more drives further requests.
        srlToadyIncome.setEnableRefresh(false);
    }

    @Override
    public void returnPageList(PageListBean pageListBean) {

    }

    @Override
    public void returnIncomeList(PageListBean pageListBean) {

    }

    @Override
    public void returnRecentIncome(RecentIncomeBean bean) {

    }

    @Override
    public void returnVehicleFlowList(PageListBean pageListBean) {

    }

    @Override
    public void returnRecentVehicleFlow(VehicleFlowBean bean) {

    }

    @Override
    public void setPresenter(OperateContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void returnRealTimecharge(RealTimeChargeBean bean) {
        // Pages are appended in arrival order. mAdapter was created with mData, so notifying it
        // shows the added rows.
        List<RealTimeChargeBean.DataBean> data = bean.getData();
        mData.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
