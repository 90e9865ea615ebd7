/*
 * Shows income statistics for the id and type read from the launching intent. The screen has a
 * headline total with a per-day line chart and a paged list beneath it. initData attaches the
 * presenter, builds the adapter, sends the summary and first-page requests, and wires the back
 * button and load-more. returnRecentIncome rebuilds the chart, and returnIncomeList appends each
 * page to mData. Load-more asks for the page that follows the date of the last loaded day detail,
 * and the other IView callbacks are empty.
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

public class IncomeStatisticsActivity extends BaseActivity implements OperateContract.IView<OperateContract.IPresenter> {

    /**
     * Assigned only in setPresenter and dereferenced by the initData requests and the load-more
     * listener.
     */
    OperateContract.IPresenter mPresenter;
    private PageListDataAdapter mAdapter;
    /**
     * Backing list for mAdapter. Responses only append to it, and its last element seeds each
     * load-more request.
     */
    private List<PageListBean.DataBean> mData = new ArrayList<>();
    /**
     * Chart points and x-axis labels are kept in step: returnRecentIncome clears and refills both
     * together.
     */
    private ArrayList<Entry> mIncomeData = new ArrayList<>();
    private ArrayList<String> mIncomeLable = new ArrayList<>();

    @BindView(R.id.total_income)
    TextView totalIncome;
    @BindView(R.id.income_details_LineChart)
    LineChart incomeDetailsLineChart;
    @BindView(R.id.income_rec)
    RecyclerView incomeRec;
    @BindView(R.id.srf_income)
    SmartRefreshLayout srfIncome;
    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    /**
     * Day of the most recent row seen by returnIncomeList. It is kept across pages, so each page's
     * first row is compared with the previous page's last row.
     */
    private String beforeName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_statistics;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        tvTitleName.setText("收入统计");
        // mPresenter is dereferenced a few lines below, so those requests rely on setPresenter
        // having been called by this point.
        new OperateContractImpl(this);
        incomeRec.setLayoutManager(new LinearLayoutManager(this));
        // Created before any request, so returnIncomeList always finds an adapter to notify.
        mAdapter = new PageListDataAdapter(1, mData);
        incomeRec.setAdapter(mAdapter);
        Intent intent = getIntent();
        final int preId = intent.getIntExtra("PreId", 0);
        // Missing extras default to 0, and both values are sent as strings with every request.
        final int type = intent.getIntExtra("type", 0);
        mPresenter.togetRecentIncome(String.valueOf(0), String.valueOf(preId), String.valueOf(type));
        mPresenter.togetIncomeList(DataUtil.getData2(), String.valueOf(preId), String.valueOf(type));


        llBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IncomeStatisticsActivity.this.finish();
            }
        });

        // Only load-more is enabled; pull-down refresh is off.
        srfIncome.setEnableRefresh(false);
        srfIncome.setOnLoadmoreListener(new OnLoadmoreListener() {
            // Nothing is requested until an entry with at least one day detail has been loaded.
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!mData.isEmpty() && !mData.get(mData.size() - 1).getDayDetails().isEmpty()) {
                    // continue from the date of the last loaded day detail
                    String date = mData.get(mData.size() - 1).getDayDetails().get(mData.get(mData.size() - 1).getDayDetails().size() - 1).getDate();
                    mPresenter.togetIncomeList(date, String.valueOf(preId), String.valueOf(type));
                }
                // The indicator closes after 2000 ms, even if no request was made or none has been
                // answered yet.
                srfIncome.finishLoadmore(2000);
            }
        });
    }

    @Override
    public void returnPageList(PageListBean pageListBean) {

    }

    @Override
    public void returnIncomeList(PageListBean data) {
        List<PageListBean.DataBean> list = data.getData();
        for (PageListBean.DataBean bean : list) {
            if (bean.getDay().equals(beforeName)) {
                bean.setBeforeSame(false);
            } else {
                bean.setBeforeSame(true);
            }

            beforeName = bean.getDay();
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void returnRecentVehicleFlow(VehicleFlowBean bean) {

    }

    @Override
    public void returnVehicleFlowList(PageListBean data) {

    }

    @Override
    public void setPresenter(OperateContract.IPresenter presenter) {
        mPresenter = presenter;

    }

    @Override
    public void returnRecentIncome(RecentIncomeBean bean) {
        // Html.fromHtml turns the two font spans, a fixed caption and the total amount, into
        // styled text.
        String s = "<font color='#454245'>" + "实收入：" + "</font>" + "<font color='#ff8234'>" + bean.getData().getTotalAmount() + "</font>";
        totalIncome.setText(Html.fromHtml(s));
        // The lists are cleared before refilling, so a repeated response redraws the chart rather
        // than extending it.
        mIncomeData.clear();

        mIncomeLable.clear();
        List<RecentIncomeBean.DataBean.IncomesBean> incomes = bean.getData().getIncomes();
        for (int i = 0; i < incomes.size(); i++) {
            // x is the list index, so points sit at 0, 1, 2, ..., and the amount is narrowed to
            // float for the chart entry.
            mIncomeData.add(new Entry(i, (float) incomes.get(i).getDayAmount()));
            // The label joins the second and third '-'-separated parts with a dot, so parts x, 07,
            // 15 give 07.15. Fewer than three parts throws ArrayIndexOutOfBoundsException.
            String[] split = incomes.get(i).getDayTime().split("-");
            String label = split[1] + "." + split[2];
            mIncomeLable.add(label);
        }
        //初始化折线图
        LineChartUtils.initData(incomeDetailsLineChart, mIncomeData, mIncomeLable);
    }

    @Override
    public void returnRealTimecharge(RealTimeChargeBean bean) {

    }
}
