/*
 * Drives the stall screen against BackEnd. Each test signs in with TOKEN, opens
 * CarLockManagerActivity for one car park and waits for its first grid. It then taps cells, popups
 * and buttons, and checks both what the screen shows and what the back end's stall records hold
 * afterwards. The helpers below find a tab's grid, a group row's cells and the popup a tap opens.
 * Taps go through popup, which waits past FixedTiemOnClick, or through tap, which lets
 * ButterKnife's click guard reset, so that neither swallows a tap.
 */
package com.obritix.linkent.administration.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.obritix.linkent.AppTestCase;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Stall jobs, from CarLockManagerActivity opened as the park list opens it. */
public class StallJobsTest extends AppTestCase {
    /**
     * The signed-in token. The push test also sends a push for another token and checks that the
     * app ignores it.
     */
    private static final String TOKEN = "t6";

    @Test
    public void gridShowsTabsGroupsAndStatesAndReloadsOnPull() throws Exception {
        // Stall 101 is the first cell of group A; emptying its plate lets the test check that a
        // missing plate shows as empty text.
        backEnd.stall(101).addProperty("plateNo", "");
        CarLockManagerActivity a = open();
        // Tab 0 is the fixed tab. Its grid has one row per group, and each row holds that group's
        // stalls as cells.
        RecyclerView fixed = grid(a, 0);
        assertEquals("A区", text(fixed.getChildAt(0), R.id.item_state_stallName));
        assertEquals("B区", text(fixed.getChildAt(1), R.id.item_state_stallName));
        assertEquals(5, cells(fixed, 0).getChildCount());
        assertEquals(R.drawable.guding_kongxian, background(cell(fixed, 0, 0)));
        assertEquals(R.drawable.shiyongzhong, background(cell(fixed, 0, 1)));
        // The plate is shown split over two lines, with a line break after its first character.
        assertEquals("沪\nA12345", text(cell(fixed, 0, 1), R.id.car_state_brand));
        assertEquals("", text(cell(fixed, 0, 0), R.id.car_state_brand));
        // A cell reused for a stall with no plate drops the plate it showed.
        assertEquals("", text(reused(cells(fixed, 0), 1, 2), R.id.car_state_brand));
        // Cell 0,2 (stall 103) carries the exception mark; cell 0,0 does not.
        assertEquals(View.VISIBLE, cell(fixed, 0, 2).findViewById(R.id.tv_isAbnormal).getVisibility());
        assertEquals(View.GONE, cell(fixed, 0, 0).findViewById(R.id.tv_isAbnormal).getVisibility());
        assertEquals(R.drawable.guzhang, background(cell(fixed, 0, 3)));
        assertEquals(R.drawable.guding_guzhang, background(cell(fixed, 0, 4)));
        assertFalse(a.rbVIP.isEnabled());
        // The second tab's fragment is created only on first selection, so tempTab taps it and
        // waits before grid index 1 exists.
        RecyclerView temp = tempTab(a);
        assertEquals(1, temp.getChildCount());
        assertEquals(3, cells(temp, 0).getChildCount());
        assertEquals(R.drawable.guding_guzhang, background(cell(temp, 0, 2)));
        // The back end changes for stall 112 only after the grid has loaded, so the new drawable
        // can come only from the reload that the pull-down starts.
        backEnd.stall(112).addProperty("status", 1);
        backEnd.stall(112).addProperty("lockStatus", 1);
        // A 200-pixel drag down on the refresh layout starts a reload of the open grid.
        drag(a.srf, 20, 220);
        waitFor(() -> background(cell(grid(a, 1), 0, 1)) == R.drawable.guding_kongxian);
    }

    @Test
    public void stallTapShowsItsDetails() throws Exception {
        CarLockManagerActivity a = open();
        // Each popup call first waits one second of real time, so the four popups in this test
        // take at least four seconds.
        View p = popup(cell(grid(a, 0), 0, 1)).getContentView();
        assertEquals("车位状态：降下/在线", text(p, R.id.tv_carPositionState));
        assertEquals("车位编号：A-002", text(p, R.id.tv_number));
        assertEquals("72%", text(p, R.id.tv_electricQuantity));
        assertEquals("沪A12345", text(p, R.id.tv_fixed_carNumber));
        assertEquals("进场时间：08:12", text(p, R.id.tv_entryTime));
        assertEquals("降锁时间：08:10", text(p, R.id.tv_free_lockTime));
        // Stall 105 is offline, so its popup's button reads 上线, the same label the online test
        // checks.
        p = popup(cell(grid(a, 0), 0, 4)).getContentView();
        assertEquals("车位状态：升起/下线", text(p, R.id.tv_carPositionState));
        assertEquals("故障原因：车位施工", text(p, R.id.tv_abnormalReason));
        assertEquals("上线", text(p, R.id.btn_upAndDown));
        // Stall 106 has an exception, so its popup shows the exception reason and makes the reset
        // action visible.
        p = popup(cell(grid(a, 0), 1, 0)).getContentView();
        assertEquals("异常原因：地磁检测异常", text(p, R.id.tv_abnormalReason));
        assertEquals(View.VISIBLE, p.findViewById(R.id.tv_reset).getVisibility());
        p = popup(cell(tempTab(a), 0, 1)).getContentView();
        assertEquals("沪C24680", text(p, R.id.tv_temporary_carNumber));
        assertEquals("订单编号：YY20240001", text(p, R.id.tv_orderNumber));
        assertEquals("预约时长：2小时", text(p, R.id.tv_appointmentLength));
        // ll_showDeatils toggles the ll_Details rows: hidden at first, shown after one tap, hidden
        // again after a second tap.
        View rows = p.findViewById(R.id.ll_Details);
        assertEquals(View.GONE, rows.getVisibility());
        p.findViewById(R.id.ll_showDeatils).performClick();
        assertEquals(View.VISIBLE, rows.getVisibility());
        p.findViewById(R.id.ll_showDeatils).performClick();
        assertEquals(View.GONE, rows.getVisibility());
    }

    @Test
    public void dropAndLiftChangeTheLockAndTheGridFollowsAfterTheCountdown() throws Exception {
        CarLockManagerActivity a = open();
        View p = popup(cell(grid(a, 0), 0, 0)).getContentView();
        // The drop reaches the back end at once, but the grid keeps the old drawable while a
        // countdown dialog is showing.
        p.findViewById(R.id.btn_dropLock).performClick();
        waitFor(() -> backEnd.stall(101).get("lockStatus").getAsInt() == 0 && showingDialogs() == 1);
        assertEquals(R.drawable.guding_kongxian, background(cell(grid(a, 0), 0, 0)));
        // Runs the main looper 31 seconds of simulated time ahead, past the countdown, after which
        // the dialog closes and the grid reloads with kongxian.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> background(cell(grid(a, 0), 0, 0)) == R.drawable.kongxian);
        assertEquals(0, showingDialogs());
        // The same popup still works after the countdown; lifting sets lockStatus back to 1.
        p.findViewById(R.id.btn_liftLock).performClick();
        waitFor(() -> backEnd.stall(101).get("lockStatus").getAsInt() == 1);
    }

    @Test
    public void resetOnlyWhenAllowed() throws Exception {
        CarLockManagerActivity a = open();
        View p = popup(cell(grid(a, 0), 1, 0)).getContentView();
        backEnd.stall(106).addProperty("resetStatus", true);
        // Counting dialogs before the tap shows that a refused reset opens none.
        int shown = ShadowDialog.getShownDialogs().size();
        p.findViewById(R.id.tv_reset).performClick();
        assertEquals("此车位不可复位", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        PopupWindow w = popup(cell(grid(a, 0), 0, 2));
        w.getContentView().findViewById(R.id.tv_reset).performClick();
        waitForToast("复位成功");
        assertFalse(w.isShowing());
        assertTrue(backEnd.stall(103).get("excStatus").getAsBoolean());
        assertFalse(backEnd.stall(106).get("excStatus").getAsBoolean());
        // This waits because the grid drops the exception mark only after it reloads, once the
        // reset reply has arrived.
        waitFor(() -> cell(grid(a, 0), 0, 2).findViewById(R.id.tv_isAbnormal).getVisibility() == View.GONE);
    }

    @Test
    public void offlineWithAReasonAndRefusedInUse() throws Exception {
        CarLockManagerActivity a = open();
        // Cell 0,1 is the stall in use: going offline is refused with a toast, and no reason
        // screen is started.
        popup(cell(grid(a, 0), 0, 1)).getContentView().findViewById(R.id.btn_upAndDown).performClick();
        assertEquals("使用中禁止下线", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        PopupWindow w = popup(cell(grid(a, 0), 0, 0));
        w.getContentView().findViewById(R.id.btn_upAndDown).performClick();
        // A free stall opens DownlineReasonActivity for a result with request code 1. Robolectric
        // only records the start, so the test builds that activity itself from the captured
        // intent.
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        DownlineReasonActivity d = Robolectric.buildActivity(DownlineReasonActivity.class, started.intent).setup().get();
        assertEquals("车位编号：A-001", d.downlineParkingLotId.getText().toString());
        assertEquals("东区停车场", d.downlineCarAreaName.getText().toString());
        // The reasons come from the back end, so the list is waited for. Picking the fourth row
        // shows the free-text field.
        waitFor(() -> d.downlineRec.getChildCount() == 4);
        assertEquals("车位施工", text(d.downlineRec.getChildAt(2), R.id.down_reason));
        d.downlineRec.getChildAt(3).performClick();
        assertEquals(View.VISIBLE, d.downLineMes.getVisibility());
        // An empty free-text reason is refused. Once text is entered, submitting sets status 4 and
        // faultName at the back end and finishes with result code 2.
        tap(d.downlineSubmit);
        assertEquals("下线原因不能为空", ShadowToast.getTextOfLatestToast());
        d.downLineMes.setText("地锁被撞");
        tap(d.downlineSubmit);
        waitFor(d::isFinishing);
        assertEquals(4, backEnd.stall(101).get("status").getAsInt());
        assertEquals("地锁被撞", backEnd.stall(101).get("faultName").getAsString());
        assertEquals(2, shadowOf(d).getResultCode());
        // receiveResult delivers that result to the stall screen, which closes the popup and
        // reloads the grid.
        shadowOf(a).receiveResult(started.intent, 2, null);
        assertFalse(w.isShowing());
        waitFor(() -> background(cell(grid(a, 0), 0, 0)) == R.drawable.guding_guzhang);
    }

    @Test
    public void onlineBringsOfflineStallsBackOrShowsTheRefusal() throws Exception {
        CarLockManagerActivity a = open();
        PopupWindow w = popup(cell(grid(a, 0), 0, 4));
        // Stall 105 is set back online at the back end after its popup opened, so the online
        // request is refused, yet the popup still closes.
        backEnd.stall(105).addProperty("status", 1);
        w.getContentView().findViewById(R.id.btn_upAndDown).performClick();
        waitForToast("车位未下线,无需上线");
        assertFalse(w.isShowing());
        // Stall 113, the third cell of the temp tab, is offline. Going online needs no reason
        // screen and sets status 1.
        w = popup(cell(tempTab(a), 0, 2));
        assertEquals("上线", text(w.getContentView(), R.id.btn_upAndDown));
        w.getContentView().findViewById(R.id.btn_upAndDown).performClick();
        waitForToast("车位上线成功");
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        assertEquals(1, backEnd.stall(113).get("status").getAsInt());
        assertFalse(w.isShowing());
        waitFor(() -> background(cell(grid(a, 1), 0, 2)) == R.drawable.guding_kongxian);
    }

    @Test
    public void batteryRowOpensTheStallsRecords() throws Exception {
        // The first battery record loses its admin name, so the test can check that a missing name
        // shows as empty text.
        backEnd.state.getAsJsonArray("batteries").get(0).getAsJsonObject().remove("adminName");
        CarLockManagerActivity a = open();
        popup(cell(grid(a, 0), 0, 0)).getContentView().findViewById(R.id.ll_battery).performClick();
        // The battery row starts ElectricManagerActivity with a plain start, built here from the
        // captured intent.
        ElectricManagerActivity e = Robolectric.buildActivity(ElectricManagerActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("86%", e.currentBattery.getText().toString());
        // The records arrive from the back end, so the list is waited for.
        waitFor(() -> e.batteryRcv.getChildCount() == 2);
        assertEquals("2024-03-02 10:15", text(e.batteryRcv.getChildAt(0), R.id.detail_date));
        assertEquals("李工", text(e.batteryRcv.getChildAt(1), R.id.detail_count));
        assertEquals("", text(e.batteryRcv.getChildAt(0), R.id.detail_count));
        // A row reused for a record with no admin name drops the name it showed.
        assertEquals("", text(reused(e.batteryRcv, 1, 0), R.id.detail_count));
    }

    @Test
    public void callRowDialsTheUserOrSaysThereIsNoNumber() throws Exception {
        CarLockManagerActivity a = open();
        // A stall with a user mobile starts ACTION_DIAL with a tel: URI, which opens the dialer
        // rather than placing the call.
        popup(cell(grid(a, 0), 0, 1)).getContentView().findViewById(R.id.ll_callUser).performClick();
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000102", dial.getDataString());
        // Cell 0,0 has no mobile, so a toast is shown in place of the dialer and no activity is
        // started.
        popup(cell(grid(a, 0), 0, 0)).getContentView().findViewById(R.id.ll_callUser).performClick();
        assertEquals("暂无用户手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void searchFindsStallsAndServesThePopupAndLock() throws Exception {
        CarLockManagerActivity a = open();
        // Goes through tap so that ButterKnife's click guard is reset before the search screen's
        // own taps.
        tap(a.tvSearchParkingSpace);
        Intent search = shadowOf(a).getNextStartedActivityForResult().intent;
        ParkingSearchActivity s = Robolectric.buildActivity(ParkingSearchActivity.class, search).setup().get();
        assertEquals("固定", s.tvSeachType.getText().toString());
        // The query 00 matches stalls in two groups, so two group rows show; group B holds one
        // match.
        s.etSearch.setText("00");
        tap(s.tvSearch);
        waitFor(() -> s.recSearch.getChildCount() == 2);
        assertEquals("B区", text(s.recSearch.getChildAt(1), R.id.item_state_bottomStallName));
        assertEquals(1, cells(s.recSearch, 1).getChildCount());
        // A popup from a search cell drives the lock like the grid's own popup, and the search
        // list reloads after the countdown.
        popup(cell(s.recSearch, 0, 0)).getContentView().findViewById(R.id.btn_dropLock).performClick();
        waitFor(() -> backEnd.stall(101).get("lockStatus").getAsInt() == 0 && showingDialogs() == 1);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(31));
        waitFor(() -> background(cell(s.recSearch, 0, 0)) == R.drawable.kongxian);
        // A query with no match only shows a toast and keeps the previous two group rows.
        s.etSearch.setText("Z");
        tap(s.tvSearch);
        waitForToast("没有找到此车位");
        assertEquals(2, s.recSearch.getChildCount());
        // Going back finishes with result 2, and delivering that result makes the stall screen
        // reload its grid.
        tap(s.llBreak);
        assertTrue(s.isFinishing());
        assertEquals(2, shadowOf(s).getResultCode());
        shadowOf(a).receiveResult(search, 2, null);
        waitFor(() -> background(cell(grid(a, 0), 0, 0)) == R.drawable.kongxian);
    }

    @Test
    public void pushForThisTokenReloadsOpenGridsAndClosesThePopup() throws Exception {
        CarLockManagerActivity a = open();
        // A popup from the temp tab is open when the pushes arrive.
        PopupWindow w = popup(cell(tempTab(a), 0, 0));
        backEnd.stall(101).addProperty("lockStatus", 0);
        backEnd.stall(111).addProperty("lockStatus", 0);
        int shown = ShadowDialog.getShownDialogs().size();
        // A push whose data is another token changes nothing: no toast, no new dialog, and the
        // popup stays open.
        push("车位锁升起成功 ", "another");
        assertTrue(w.isShowing());
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        assertFalse("车位锁升起成功 ".equals(ShadowToast.getTextOfLatestToast()));
        // A push for TOKEN shows its content as a toast, closes the popup and reloads the open
        // temp grid. The fixed grid shows the change once the test switches back to it.
        push("车位锁升起成功 ", TOKEN);
        assertEquals("车位锁升起成功 ", ShadowToast.getTextOfLatestToast());
        assertFalse(w.isShowing());
        waitFor(() -> background(cell(grid(a, 1), 0, 0)) == R.drawable.kongxian);
        tap(a.rbFixed);
        waitFor(() -> background(cell(grid(a, 0), 0, 0)) == R.drawable.kongxian);
    }

    /** Opens the stall screen as the park list does, after a sign-in. */
    private CarLockManagerActivity open() throws Exception {
        // Signs in and sets App.PreName as the park list would before starting the screen. Returns
        // once both group rows of the fixed grid exist.
        signedIn(TOKEN, "13800000001", 1);
        App.PreName = "东区停车场";
        Intent intent = new Intent(App.mContext, CarLockManagerActivity.class)
                .putExtra("PreName", "东区停车场").putExtra("mPreId", 1);
        CarLockManagerActivity a = Robolectric.buildActivity(CarLockManagerActivity.class, intent).setup().get();
        waitFor(() -> grid(a, 0).getChildCount() == 2);
        return a;
    }

    private RecyclerView tempTab(CarLockManagerActivity a) throws Exception {
        tap(a.rbPark);
        // Selecting the temp tab creates its fragment, so this waits for a second fragment and for
        // its single group row.
        waitFor(() -> a.getSupportFragmentManager().getFragments().size() == 2 && grid(a, 1).getChildCount() == 1);
        return grid(a, 1);
    }

    /** ButterKnife ignores a click until the main looper has run after the one before. */
    private void tap(View v) {
        v.performClick();
        idle();
    }

    private RecyclerView grid(CarLockManagerActivity a, int tab) {
        // Each tab fragment's root view is its RecyclerView. Indexes follow the order the
        // fragments were added: 0 is fixed, then 1 is temp.
        return (RecyclerView) a.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    private RecyclerView cells(RecyclerView groups, int row) {
        // A group row's item_state_rec holds that group's stall cells.
        return groups.getChildAt(row).findViewById(R.id.item_state_rec);
    }

    private View cell(RecyclerView groups, int row, int column) {
        return cells(groups, row).getChildAt(column);
    }

    private PopupWindow popup(View cell) throws Exception {
        // The latest popup before the tap is kept for comparison, so an earlier popup is not
        // mistaken for the new one; the one-second wait gets past FixedTiemOnClick.
        PopupWindow before = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        waitPastFastClick();
        cell.performClick();
        PopupWindow[] w = new PopupWindow[1];
        waitFor(() -> (w[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != before);
        assertTrue(w[0].isShowing());
        return w[0];
    }

    private long showingDialogs() {
        // Only dialogs still showing are counted, because ShadowDialog keeps dialogs that have
        // been shown and later closed.
        return ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count();
    }

}
