/*
 * Shows vehicle-flow statistics for the id and type read from the launching intent. The screen has
 * a headline total with a line chart of per-day counts, and a paged list below it. After the
 * presenter is attached, initData sends two requests. The presenter answers through
 * returnRecentVehicleFlow, which rebuilds the chart, and returnVehicleFlowList, which appends a
 * page to mData. Each load-more gesture requests the next page, starting from the date of the last
 * loaded day detail, and the other IView callbacks do nothing here.
 */
package com.obritix.linkent.operate.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.obritix.linkent.R;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.PageListBean;
import com.obritix.linkent.bean.RealTimeChargeBean;
import com.obritix.linkent.bean.RecentIncomeBean;
import com.obritix.linkent.bean.VehicleFlowBean;
import com.obritix.linkent.operate.presenter.OperateContract;
import com.obritix.linkent.operate.presenter.OperateContractImpl;
import com.obritix.linkent.operate.ui.adapter.PageListDataAdapter;
import com.obritix.linkent.utils.DataUtil;
import com.obritix.linkent.utils.LineChartUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

public class FlowStatisticsActivity extends BaseActivity implements OperateContract.IView<OperateContract.IPresenter> {
    /**
     * Assigned only in setPresenter. The initData requests and the load-more listener dereference
     * it, so it has to be set before their first call.
     */
    OperateContract.IPresenter mPresenter;

    private PageListDataAdapter mAdapter;
    /**
     * Rows shown by mAdapter. Pages are only ever appended to this list, and the load-more
     * listener reads its last element to build the next request.
     */
    private List<PageListBean.DataBean> mData = new ArrayList<>();

    @BindView(R.id.total_flow)
    TextView totalFlow;
    @BindView(R.id.flow_rec)
    RecyclerView flowRec;
    @BindView(R.id.flow_linechart)
    LineChart flowLinechart;
    @BindView(R.id.srf_vehicleFlow)
    SmartRefreshLayout srfVehicleFlow;

    /**
     * Chart points and their x-axis labels are rebuilt together from each returnRecentVehicleFlow
     * response, so index i of one list matches index i of the other.
     */
    private ArrayList<Entry> mTrafficData = new ArrayList<>();
    private ArrayList<String> mTrafficLable = new ArrayList<>();
    /**
     * Day of the last row handled by returnVehicleFlowList. It carries across pages, so the first
     * row of a new page is compared with the last row of the previous page.
     */
    private String beforeName = "";

    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_flow_statistics;
    }

    @Override
    protected void initListener() {
        llBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FlowStatisticsActivity.this.finish();
            }
        });
    }

    @Override
    protected void initData() {
        tvTitleName.setText("车流量统计");
        Intent intent = getIntent();
        // Both extras fall back to 0 when the intent lacks them, and they are passed as strings to
        // every request.
        final int preId = intent.getIntExtra("PreId", 0);
        final int type = intent.getIntExtra("type", 0);
        // The requests below dereference mPresenter, so they rely on setPresenter having been
        // called with this view by the time this constructor returns.
        new OperateContractImpl(this);
        flowRec.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any request, so returnVehicleFlowList always finds an
        // adapter to notify.
        mAdapter = new PageListDataAdapter(2, mData);
        flowRec.setAdapter(mAdapter);

        mPresenter.togetRecentVehicleFlow(String.valueOf(0), String.valueOf(preId), String.valueOf(type));
        mPresenter.togetVehicleFlowList(String.valueOf(DataUtil.getData2()), String.valueOf(preId), String.valueOf(type));

        // Pull-down refresh is turned off, leaving only load-more at the bottom of the list.
        srfVehicleFlow.setEnableRefresh(false);
        srfVehicleFlow.setOnLoadmoreListener(new OnLoadmoreListener() {
            // Nothing is requested until an entry with at least one day detail has been loaded.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!mData.isEmpty() && !mData.get(mData.size() - 1).getDayDetails().isEmpty()) {
                    // continue from the date of the last loaded day detail
                    String date = mData.get(mData.size()-1).getDayDetails().get(mData.get(mData.size()-1).getDayDetails().size()-1).getDate();

                    mPresenter.togetVehicleFlowList(date, String.valueOf(preId), String.valueOf(type));
                }
                // Closes the load-more indicator after 2000 ms, whether or not a request was sent
                // or answered.
                srfVehicleFlow.finishLoadmore(2000);
            }
        });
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
    public void returnRealTimecharge(RealTimeChargeBean bean) {

    }

    /**
     * Each row's flag is set to true when its day differs from the previous row's day and to false
     * when it repeats. For example, days A, A, B after a page that ended on B give true, false,
     * true. An empty page changes nothing and triggers no redraw.
     */
    @Override
    public void returnVehicleFlowList(PageListBean pageListBean) {
        List<PageListBean.DataBean> data = pageListBean.getData();
        if (data.size() != 0) {


            for (PageListBean.DataBean bean : data) {
                if (bean.getDay().equals(beforeName)) {
                    bean.setBeforeSame(false);
                } else {
                    bean.setBeforeSame(true);
                }

                beforeName = bean.getDay();
            }

            // Appending to the list the adapter was built with and then notifying it redraws all
            // rows, including the new page.
            mData.addAll(data);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void returnRecentVehicleFlow(VehicleFlowBean bean) {
        totalFlow.setText(bean.getData().getTotalNumber() + "");
        // Html.fromHtml turns the two font spans, a fixed caption followed by the total, into
        // styled text that replaces the plain number set just above.
        String s = "<font color='#454245'>" + "车流量：" + "</font>" + "<font color='#ff8234'>" + bean.getData().getTotalNumber() + "</font>";
        totalFlow.setText(Html.fromHtml(s));

        List<VehicleFlowBean.DataBean.TfsBean> tfs = bean.getData().getTfs();

        // Both lists are cleared first, so a repeated response replaces the chart data instead of
        // extending it.
        mTrafficLable.clear();
        mTrafficData.clear();

        for (int i = 0; i < tfs.size(); i++) {
            // x is the position in tfs, so points are evenly spaced at 0, 1, 2, ... whatever the
            // day values are.
            mTrafficData.add(new Entry(i, tfs.get(i).getDayNumber()));
            // dayTime is split on '-' and its second and third parts are joined with a dot, so
            // parts x, 07, 15 give 07.15. A value with fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] split = tfs.get(i).getDayTime().split("-");
            String label = split[1] + "." + split[2];
            mTrafficLable.add(label);
        }

        //初始化折线图
        LineChartUtils.initData(flowLinechart, mTrafficData, mTrafficLable);
    }

    @Override
    public void setPresenter(OperateContract.IPresenter presenter) {
        mPresenter = presenter;
    }
}
