/*
 * Shows one area's income for today plus line charts of recent income and vehicle flow, and links
 * to the detail screens. initData reads the area from the launching Intent, creates the presenter
 * (which registers itself through setPresenter) and requests seven-day data for both charts. The
 * radio groups re-request with period code 0, 1 or 2. The return methods rebuild the chart entries
 * and date labels from each response and pass them to LineChartUtils. When a detail screen opens,
 * the selected period code and the area values are forwarded as extras.
 */
package com.obritix.linkent.operate.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.obritix.linkent.utils.LineChartUtils;

import java.util.ArrayList;
import java.util.List;

public class CarAreaDataActivity extends BaseActivity implements OperateContract.IView<OperateContract.IPresenter>{

    @BindView(R.id.today_income)
    TextView todayIncome;
    @BindView(R.id.income_title)
    TextView incomeTitle;
    @BindView(R.id.income_LineChart)
    LineChart incomeLineChart;
    @BindView(R.id.income_datas)
    RadioGroup incomeDatas;
    @BindView(R.id.carTraffic_title)
    TextView carTrafficTitle;
    @BindView(R.id.carTraffic_LineChart)
    LineChart carTrafficLineChart;
    @BindView(R.id.carTraffic_datas)
    RadioGroup carTrafficDatas;
    @BindView(R.id.income_seven)
    RadioButton incomeSeven;
    @BindView(R.id.income_fifteen)
    RadioButton incomeFifteen;
    @BindView(R.id.income_thirty)
    RadioButton incomeThirty;
    @BindView(R.id.carTraffic_seven)
    RadioButton carTrafficSeven;
    @BindView(R.id.carTraffic_fifteen)
    RadioButton carTrafficFifteen;
    @BindView(R.id.carTraffic_thirty)
    RadioButton carTrafficThirty;
    @BindView(R.id.ll_icnome)
    LinearLayout llIcnome;
    @BindView(R.id.tv_RecentIncome)
    TextView tvRecentIncome;
    @BindView(R.id.tv_VehicleFlowStatistics)
    TextView tvVehicleFlowStatistics;
    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    /**
     * Filled from the launching Intent in initData and forwarded unchanged to each of the three
     * detail screens.
     */
    private double dayAmounts;
    private String preName;
    private int preId;
    /**
     * Tracks the last checked income button and is sent as the "type" extra to the income
     * statistics and real-time charge screens.
     */
    private int incomeType = 0;//0是近七天,1是近十五天,2是近三十天
    private int tafficType = 0;//0是近七天,1是近十五天,2是近三十天

    /**
     * Set only through setPresenter, and stays null until the presenter is constructed in
     * initData.
     */
    OperateContract.IPresenter mPresenter;

    /**
     * Chart points and their x-axis labels are kept index-aligned: entry i uses x = i, and label i
     * is its date.
     */
    private ArrayList<Entry> mIncomeData = new ArrayList<>();
    private ArrayList<String> mIncomeLable = new ArrayList<>();

    private ArrayList<Entry> mTrafficData = new ArrayList<>();
    private ArrayList<String> mTrafficLable = new ArrayList<>();
    @Override
    protected void initListener() {
    tvRecentIncome.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The "type" extra carries incomeType (0 to 2), as last set by the income radio group.
            Intent intent = new Intent(CarAreaDataActivity.this,IncomeStatisticsActivity.class);
            intent.putExtra("DayAmount",dayAmounts);
            intent.putExtra("PreName",preName);
            intent.putExtra("PreId",preId);
            intent.putExtra("type",incomeType);
            startActivity(intent);
        }
    });
    tvVehicleFlowStatistics.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(CarAreaDataActivity.this,FlowStatisticsActivity.class);
            intent.putExtra("DayAmount",dayAmounts);
            intent.putExtra("PreName",preName);
            intent.putExtra("PreId",preId);
            intent.putExtra("type",tafficType);

            startActivity(intent);
        }
    });
    llBreak.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    });
        incomeDatas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.income_seven:
                        incomeTitle.setText("近七天收入");
                        // pageNo is always "0" here; the third argument is the period code
                        // matching incomeType, and the title text is set before the response
                        // arrives.
                        mPresenter.togetRecentIncome(String.valueOf(0),String.valueOf(preId), String.valueOf(0));
                        incomeType = 0;
                        break;
                    case R.id.income_fifteen:
                        incomeTitle.setText("近十五天收入");
                        mPresenter.togetRecentIncome(String.valueOf(0),String.valueOf(preId), String.valueOf(1));
                        incomeType = 1;
                        break;
                    case R.id.income_thirty:
                        incomeTitle.setText("近三十天收入");
                        mPresenter.togetRecentIncome(String.valueOf(0),String.valueOf(preId), String.valueOf(2));
                        incomeType = 2;
                        break;
                }
            }
        });

        carTrafficDatas.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.carTraffic_seven:
                        // Unlike the income group, carTrafficTitle is not updated here; only
                        // tafficType and the request change.
                        tafficType = 0;
                        mPresenter.togetRecentVehicleFlow(String.valueOf(0),String.valueOf(preId), String.valueOf(0));
                        break;
                    case R.id.carTraffic_fifteen:
                        tafficType = 1;
                        mPresenter.togetRecentVehicleFlow(String.valueOf(0),String.valueOf(preId), String.valueOf(1));
                        break;
                    case R.id.carTraffic_thirty:
                        tafficType = 2;
                        mPresenter.togetRecentVehicleFlow(String.valueOf(0),String.valueOf(preId), String.valueOf(2));
                        break;
                }
            }
        });

        llIcnome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CarAreaDataActivity.this,RealTimeChargeActivity.class);
                intent.putExtra("DayAmount",dayAmounts);
                intent.putExtra("PreName",preName);
                intent.putExtra("PreId",preId);
                // Passes incomeType, not tafficType, as the period for the real-time charge
                // screen.
                intent.putExtra("type",incomeType);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        // Must run before any mPresenter call: the constructor's setPresenter fills mPresenter,
        // and the new instance is reachable only through that field.
        new OperateContractImpl(this);
        Intent intent = getIntent();
        // Missing extras fall back to 0.0 for the amount and 0 for the id; preName may be null,
        // which TextView.setText shows as empty text.
        dayAmounts = intent.getDoubleExtra("DayAmount",0.0);
        preName = intent.getStringExtra("PreName");
        preId = intent.getIntExtra("PreId",0);
        // String concatenation prints the double as Java formats it; for example, 1520.5 shows
        // "1520.5" and a missing extra shows "0.0".
        todayIncome.setText(dayAmounts+"");
        tvTitleName.setText(preName);

        // Both charts start on the seven-day period, matching the default incomeType and
        // tafficType of 0.
        mPresenter.togetRecentIncome(String.valueOf(0),String.valueOf(preId), String.valueOf(0));
        mPresenter.togetRecentVehicleFlow(String.valueOf(0),String.valueOf(preId), String.valueOf(0));

        // A single (0,0) placeholder sits in each list until the first response, whose handler
        // clears the lists before refilling them.
        mIncomeData.add(new Entry(0,0));
        mTrafficData.add(new Entry(0,0));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field; the listeners and initData dereference them, so they must
        // run only after this binding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_area_data;
    }

    @Override
    public void setPresenter(OperateContract.IPresenter iPresenter) {
        this.mPresenter = iPresenter;
    }

    @Override
    public void returnRealTimecharge(RealTimeChargeBean bean) {

    }

    @Override
    public void returnRecentIncome(RecentIncomeBean bean) {
        // Shows the period total with the yuan suffix; for example, 356.0 becomes "356.0元".
        double totalAmount = bean.getData().getTotalAmount();
        tvRecentIncome.setText(totalAmount+"元");

        // Clearing first keeps the lists from growing when the period is switched several times.
        mIncomeData.clear();
        mIncomeLable.clear();
        List<RecentIncomeBean.DataBean.IncomesBean> mIncomeList = bean.getData().getIncomes();
        for (int i = 0;i < mIncomeList.size();i++){
            // The day amount is cast to float because Entry stores float y values.
            mIncomeData.add(new Entry(i, (float) mIncomeList.get(i).getDayAmount()));
            // Each dayTime must contain at least two "-" separators. A value shaped yyyy-MM-dd
            // splits into three parts and gives the label "MM.dd", while fewer parts throw
            // ArrayIndexOutOfBoundsException.
            String[] splitStr = mIncomeList.get(i).getDayTime().split("-");
            String DateStr = splitStr[1] +"."+splitStr[2];
            mIncomeLable.add(DateStr);
        }
        LineChartUtils.initData(incomeLineChart, mIncomeData, mIncomeLable);
    }

    @Override
    public void returnRecentVehicleFlow(VehicleFlowBean bean) {
        tvVehicleFlowStatistics.setText(bean.getData().getTotalNumber() +"辆");
        List<VehicleFlowBean.DataBean.TfsBean> tfsBeans = bean.getData().getTfs();
        mTrafficLable.clear();
        mTrafficData.clear();
        for (int i = 0;i < tfsBeans.size();i++){
            // x is the list index, so point i lines up with the label i added below.
            mTrafficData.add(new Entry(i,tfsBeans.get(i).getDayNumber()));

            String[] splitStr = tfsBeans.get(i).getDayTime().split("-");
            String DateStr = splitStr[1] +"."+splitStr[2];
            mTrafficLable.add(DateStr);
        }
        // The lists are passed by reference, so LineChartUtils receives the same objects this
        // activity clears on the next response.
        LineChartUtils.initData(carTrafficLineChart, mTrafficData, mTrafficLable);

    }

    @Override
    public void returnPageList(PageListBean bean) {

    }

    @Override
    public void returnIncomeList(PageListBean bean) {

    }

    @Override
    public void returnVehicleFlowList(PageListBean bean) {

    }
}
