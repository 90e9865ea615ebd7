/*
 * Tests park 1's operations screens against the back end: CarAreaDataActivity's totals and charts
 * for 7, 15 and 30 days, the extras it passes on, the month-grouped income and flow lists, and the
 * charges list with their paging. INCOME and FLOW hold the expected daily figures. expected()
 * rebuilds list rows by date from them, assertDays checks the charts, and shown() reads the rows
 * as they are laid out. The 2000dp-tall qualifier matters because shown() and assertCharge read
 * only the rows a RecyclerView has laid out. openPullingUpEarly holds the back end's lock during
 * setup so that a pull made before the first page is covered.
 */
package com.obritix.linkent.operate.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.obritix.linkent.AppTestCase;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Operations jobs, park 1 (东区停车场) as CarYardFragment opens it after an operator's sign-in. */
@Config(qualifiers = "w360dp-h2000dp")
public class OperateJobsTest extends AppTestCase {
    /** Park 1 per day, today (from its 13 charges) first, then the back end's records for the days before. */
    private static final double[] INCOME = {130, 310.5, 280, 295.5, 402, 388.5, 256, 199.5, 330, 347.5, 275, 318, 290.5, 365, 241.5, 305};
    /**
     * Index 0 is today's vehicle count, 13, which matches the 13 charges. Indices 1 to 15 form the
     * cycle that expected() repeats for earlier days.
     */
    private static final double[] FLOW = {13, 62, 55, 58, 80, 77, 51, 40, 66, 69, 55, 63, 58, 73, 48, 61};

    private CarAreaDataActivity openOverview() throws Exception {
        // The session is signed in directly and App.PreName is set before the screen is built, as
        // the class comment describes.
        signedIn("token7", "13800000001", 1);
        App.PreName = "东区停车场";
        Intent intent = new Intent(App.mContext, CarAreaDataActivity.class);
        // 130.0 equals INCOME[0], today's income. The overview shows it as "130.0" and passes it
        // on to each detail screen.
        intent.putExtra("DayAmount", 130.0);
        intent.putExtra("PreName", "东区停车场");
        intent.putExtra("PreId", 1);
        CarAreaDataActivity activity = Robolectric.buildActivity(CarAreaDataActivity.class, intent).setup().get();
        // Both totals ending in their unit means both first answers have arrived and been shown.
        waitFor(() -> text(activity.tvRecentIncome).endsWith("元") && text(activity.tvVehicleFlowStatistics).endsWith("辆"));
        return activity;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /** One point a day for the last n days, oldest first, labelled MM.DD, ending with today's and yesterday's values. */
    private static void assertDays(LineChart chart, int n, double[] values) {
        ILineDataSet set = chart.getData().getDataSets().get(0);
        assertEquals(n, set.getEntryCount());
        for (int i = 0; i < n; i++) {
            // The x values are plain indexes; the dates appear only in the axis labels.
            assertEquals(i, set.getEntryForIndex(i).getX(), 0);
            // For n = 7, label 0 is six days ago and label 6 is today, in MM.dd form.
            assertEquals(LocalDate.now().minusDays(n - 1 - i).format(DateTimeFormatter.ofPattern("MM.dd")),
                    chart.getXAxis().getFormattedLabel(i));
        }
        // Only the last two points are checked: values[0] is today at index n-1, and values[1] is
        // yesterday at n-2.
        assertEquals(values[0], set.getEntryForIndex(n - 1).getY(), 0.001);
        assertEquals(values[1], set.getEntryForIndex(n - 2).getY(), 0.001);
    }

    /** The list as shown: "[month]" where a group header shows, then "date value" for each day. */
    private static List<String> shown(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A group row shows its month header only where a new month starts, so a hidden header
            // adds no row.
            if (row.findViewById(R.id.rl_header).getVisibility() == View.VISIBLE) {
                rows.add("[" + text(row, R.id.tv_data) + "]");
            }
            // Each group row holds a nested list of day rows, and these are read in order after
            // its header.
            RecyclerView days = row.findViewById(R.id.rcv_dataLogList);
            for (int j = 0; j < days.getChildCount(); j++) {
                rows.add(text(days.getChildAt(j), R.id.detail_date) + " " + text(days.getChildAt(j), R.id.detail_count));
            }
        }
        return rows;
    }

    /** The newest n days from today back, each month's header once. */
    private static List<String> expected(int n, double[] values, boolean whole) {
        List<String> rows = new ArrayList<>();
        String month = "";
        for (int d = 0; d < n; d++) {
            LocalDate day = LocalDate.now().minusDays(d);
            // A header is added whenever the month changes. If today is the 3rd, the rows are this
            // month's header, three days, then last month's header and the rest.
            if (!day.format(DateTimeFormatter.ofPattern("yyyy年MM月")).equals(month)) {
                month = day.format(DateTimeFormatter.ofPattern("yyyy年MM月"));
                rows.add("[" + month + "]");
            }
            // Today maps to index 0, and day d ≥ 1 maps to 1 + (d-1) % 15. For example, d = 16
            // wraps back to values[1].
            double v = values[d == 0 ? 0 : 1 + (d - 1) % 15];
            // Flow shows whole counts such as "62". Income shows a double, so 280 appears as
            // "280.0".
            rows.add(day + " " + (whole ? String.valueOf((int) v) : String.valueOf(v)));
        }
        return rows;
    }

    /**
     * Opens the list screen and pulls up before its first page arrives (the back end answers once it
     * is let go), which loads nothing; then waits out the 2 s in which the layout takes no new pull.
     */
    private <T extends Activity> T openPullingUpEarly(Class<T> screen, Intent intent, Function<T, SmartRefreshLayout> layout) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent);
        // While this lock is held the back end's answers wait, so the pull below happens before
        // the first page exists.
        synchronized (backEnd) {
            controller.setup();
            pullUp(layout.apply(controller.get()));
        }
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        return controller.get();
    }

    /** A pull up as a finger makes it, 100 px up from near the layout's bottom. */
    private static void pullUp(SmartRefreshLayout layout) {
        // The drag runs from 10 px above the layout's bottom to 110 px above it.
        drag(layout, layout.getHeight() - 10, layout.getHeight() - 110);
    }

    @Test
    public void j25OverviewShowsTodayAndChartsForEachWindowAndOpensTheDetails() throws Exception {
        CarAreaDataActivity overview = openOverview();
        assertEquals("东区停车场", text(overview.tvTitleName));
        assertEquals("130.0", text(overview.todayIncome));
        // 2062.5 is the sum of the first seven INCOME values; 396 below is the same for FLOW.
        assertEquals("2062.5元", text(overview.tvRecentIncome));
        assertDays(overview.incomeLineChart, 7, INCOME);
        assertEquals("396辆", text(overview.tvVehicleFlowStatistics));
        assertDays(overview.carTrafficLineChart, 7, FLOW);

        overview.incomeFifteen.performClick();
        // 4429.5 is the sum of all 15 INCOME values.
        waitFor(() -> text(overview.tvRecentIncome).equals("4429.5元"));
        assertEquals("近十五天收入", text(overview.incomeTitle));
        assertDays(overview.incomeLineChart, 15, INCOME);
        overview.incomeThirty.performClick();
        // 9034.0 = 130 for today + 4604.5 for days 1–15 + 4299.5 for days 16–29, where the 15-day
        // cycle restarts.
        waitFor(() -> text(overview.tvRecentIncome).equals("9034.0元"));
        assertDays(overview.incomeLineChart, 30, INCOME);
        overview.carTrafficThirty.performClick();
        // 1784 = 13 + 916 for days 1–15 + 855 for days 16–29; 868 below is 13 + 855 for fifteen
        // days.
        waitFor(() -> text(overview.tvVehicleFlowStatistics).equals("1784辆"));
        assertDays(overview.carTrafficLineChart, 30, FLOW);
        overview.carTrafficFifteen.performClick();
        waitFor(() -> text(overview.tvVehicleFlowStatistics).equals("868辆"));
        assertDays(overview.carTrafficLineChart, 15, FLOW);

        overview.tvRecentIncome.performClick();
        // The window sent on is the "type" extra. Income gives 2 after its thirty-day choice, flow
        // gives 1 after its fifteen-day choice, and the charges screen also gets 2.
        assertOpened(overview, IncomeStatisticsActivity.class, 2);
        overview.tvVehicleFlowStatistics.performClick();
        assertOpened(overview, FlowStatisticsActivity.class, 1);
        overview.llIcnome.performClick();
        assertOpened(overview, RealTimeChargeActivity.class, 2);
    }

    private static void assertOpened(CarAreaDataActivity overview, Class<?> screen, int window) {
        // getNextStartedActivity takes intents in start order, so each call checks the screen
        // opened by the click just before it.
        Intent intent = shadowOf(overview).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(130.0, intent.getDoubleExtra("DayAmount", 0), 0);
        assertEquals("东区停车场", intent.getStringExtra("PreName"));
        assertEquals(1, intent.getIntExtra("PreId", 0));
        assertEquals(window, intent.getIntExtra("type", -1));
    }

    @Test
    public void j26IncomeStatisticsListDaysByMonthAndLoadMoreFromTheLastDay() throws Exception {
        CarAreaDataActivity overview = openOverview();
        // The fifteen-day window is chosen first, so the income screen opens with type 1 and a
        // total of 4429.5.
        overview.incomeFifteen.performClick();
        waitFor(() -> text(overview.tvRecentIncome).equals("4429.5元"));
        overview.tvRecentIncome.performClick();
        IncomeStatisticsActivity income = openPullingUpEarly(IncomeStatisticsActivity.class,
                shadowOf(overview).getNextStartedActivity(), screen -> screen.srfIncome);
        // More than 10 rows means ten day rows plus at least one header have been laid out.
        waitFor(() -> income.incomeDetailsLineChart.getData() != null && shown(income.incomeRec).size() > 10);
        assertEquals("收入统计", text(income.tvTitleName));
        assertEquals("实收入：4429.5", text(income.totalIncome));
        assertDays(income.incomeDetailsLineChart, 15, INCOME);
        // The early pull loaded nothing, so the list starts at today with exactly ten days.
        assertEquals(expected(10, INCOME, false), shown(income.incomeRec));

        pullUp(income.srfIncome);
        waitFor(() -> shown(income.incomeRec).size() > expected(10, INCOME, false).size());
        // The twenty rows match expected(20), so the next page continues from the last day shown,
        // with no repeats and no second header for a month already shown.
        assertEquals(expected(20, INCOME, false), shown(income.incomeRec));
    }

    @Test
    public void j27FlowStatisticsListWholeCountsAndLoadMoreFromTheLastDay() throws Exception {
        CarAreaDataActivity overview = openOverview();
        overview.tvVehicleFlowStatistics.performClick();
        FlowStatisticsActivity flow = openPullingUpEarly(FlowStatisticsActivity.class,
                shadowOf(overview).getNextStartedActivity(), screen -> screen.srfVehicleFlow);
        waitFor(() -> flow.flowLinechart.getData() != null && shown(flow.flowRec).size() > 10);
        assertEquals("车流量统计", text(flow.tvTitleName));
        assertEquals("车流量：396", text(flow.totalFlow));
        // The flow window was never changed in this test, so it stays at 7 days, with a total of
        // 396.
        assertDays(flow.flowLinechart, 7, FLOW);
        assertEquals(expected(10, FLOW, true), shown(flow.flowRec));
        // The group row's count is a whole number, with no decimal part.
        assertTrue(text(flow.flowRec.getChildAt(0), R.id.tv_count).matches("\\d+"));

        pullUp(flow.srfVehicleFlow);
        waitFor(() -> shown(flow.flowRec).size() > expected(10, FLOW, true).size());
        assertEquals(expected(20, FLOW, true), shown(flow.flowRec));
    }

    @Test
    public void j28RealTimeChargesShowTodayAndAppendTheNextPage() throws Exception {
        CarAreaDataActivity overview = openOverview();
        overview.llIcnome.performClick();
        RealTimeChargeActivity charges = Robolectric.buildActivity(RealTimeChargeActivity.class,
                shadowOf(overview).getNextStartedActivity()).setup().get();
        RecyclerView list = charges.realTimeChargeRec;
        // The first page shows 10 of park 1's 13 charges.
        waitFor(() -> list.getChildCount() == 10);
        LocalDate today = LocalDate.now();
        // The date has no leading zeros, in the form M月d日.
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(charges.realtimeDate));
        assertEquals("130.0", text(charges.realTimeChargePrice));
        assertEquals("东区停车场", text(charges.tvTitleName));
        assertCharge(list.getChildAt(0), "沪A10001", "￥12.5", "07:02", "08:15");
        assertCharge(list.getChildAt(9), "沪A10010", "￥7.0", "10:02", "10:50");

        pullUp(charges.srlToadyIncome);
        // Pulling up appends the remaining 3 charges, for 13 in all.
        waitFor(() -> list.getChildCount() == 13);
        assertCharge(list.getChildAt(10), "沪A10011", "￥9.5", "10:30", "11:35");
        assertCharge(list.getChildAt(12), "沪A10013", "￥11.0", "11:45", "13:00");
    }

    private static void assertCharge(View row, String plate, String amount, String start, String stop) {
        assertEquals(plate, text(row, R.id.realtime_brand));
        assertEquals(amount, text(row, R.id.realtime_charge));
        assertEquals(start, text(row, R.id.realtime_starttime));
        // The realtime_timelength field is compared with the charge's stop time.
        assertEquals(stop, text(row, R.id.realtime_timelength));
    }
}
