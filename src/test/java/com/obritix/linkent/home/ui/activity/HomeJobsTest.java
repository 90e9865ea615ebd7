/*
 * Drives the signed-in home screen end to end under Robolectric, against a back end whose JSON
 * state and stalls each test edits before or during a run. Each test signs in through signIn,
 * which seeds the session through the shared base class and starts the app. It then clicks views,
 * drags lists to refresh, and waits with waitFor or idle for asynchronous replies to reach the
 * screen. Launches are read back through the Robolectric shadows as the next started Intent or
 * service, which consumes each one in the order it was started. The slices and barEnd helpers read
 * chart and bar drawing state that the text views do not show.
 */
package com.obritix.linkent.home.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obritix.linkent.AppTestCase;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.administration.ui.activity.CarLockManagerActivity;
import com.obritix.linkent.api.UpdataService;
import com.obritix.linkent.bean.ParkingInformationBean;
import com.obritix.linkent.bean.PreOrderCountBean;
import com.obritix.linkent.home.ui.fragment.CarYardFragment;
import com.obritix.linkent.home.ui.fragment.ParkingFragment;
import com.obritix.linkent.operate.ui.activity.CarAreaDataActivity;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.SharedPreferencesUtils;
import com.obritix.linkent.utils.UpDataDialog;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestCase {

    /** Leaves what a sign-in leaves (a live token at the back end, token / phone / userType) and opens the home screen. */
    private HomeActivity signIn(String phone, int userType) throws Exception {
        // The token is built from the phone, so "13800000001" signs in with "token-13800000001",
        // and two sign-ins with the same phone use the same token.
        signedIn("token-" + phone, phone, userType);
        return startApp();
    }

    /**
     * Reads the first two entries of a row's pie chart, truncates each to a whole number and joins
     * them with "+". A group at 2/6 holds 2 used and 6 - 2 = 4 free, so the result is "2+4".
     */
    private static String slices(View row, int id) {
        PieDataSet set = ((PieChart) row.findViewById(id)).getData().getDataSet();
        return (int) set.getEntryForIndex(0).getValue() + "+" + (int) set.getEntryForIndex(1).getValue();
    }

    /** Where the orange line of the row's stall-use bar ends, as the bar draws itself. */
    private static float barEnd(View row) {
        Canvas canvas = new Canvas();
        row.findViewById(R.id.CylindricalScaleView).draw(canvas);
        // Entry 0 is the first line the view drew onto the recording canvas, so this relies on the
        // orange line being drawn before any other line.
        return ((ShadowLegacyCanvas) Shadow.extract(canvas)).getDrawnLine(0).stopX;
    }

    @Test
    public void tabsSwitchFragmentsPersonalOpensAndBackTwiceExits() throws Exception {
        // A userType 1 sign-in shows the llChoose tab bar; the userType 0 sign-in at the end of
        // this test checks that it is hidden.
        HomeActivity home = signIn("13800000001", 1);
        idle();
        // Fragments are added under their class names as tags, and that is how each one is looked
        // up here and below.
        ParkingFragment parking = (ParkingFragment) home.getSupportFragmentManager().findFragmentByTag(ParkingFragment.class.getName());
        assertEquals(View.VISIBLE, home.llChoose.getVisibility());
        assertTrue(parking.isVisible());

        home.llChechangyunying.performClick();
        idle();
        CarYardFragment carYard = (CarYardFragment) home.getSupportFragmentManager().findFragmentByTag(CarYardFragment.class.getName());
        assertTrue(carYard.isVisible());
        assertTrue(parking.isHidden());
        // The selected tab's text takes R.color.lingcat and the other tab's text turns black,
        // while each tab icon swaps between its two drawables.
        int orange = home.getResources().getColor(R.color.lingcat);
        int black = home.getResources().getColor(R.color.black);
        assertEquals(orange, home.tvChechangyunying.getCurrentTextColor());
        assertEquals(black, home.tvCheweiguanli.getCurrentTextColor());
        assertEquals(R.drawable.chechangyunying, background(home.ivChechangyunying));
        assertEquals(R.drawable.cheweiguanli, background(home.ivCheweiguanli));

        home.llCheweiguanli.performClick();
        idle();
        assertTrue(parking.isVisible());
        assertTrue(carYard.isHidden());
        assertEquals(orange, home.tvCheweiguanli.getCurrentTextColor());
        assertEquals(black, home.tvChechangyunying.getCurrentTextColor());
        assertEquals(R.drawable.cehweiguanli_chengse, background(home.ivCheweiguanli));
        assertEquals(R.drawable.cehchagnyunying_02, background(home.ivChechangyunying));

        home.llPersonal.performClick();
        // getNextStartedActivity removes the Intent it returns, so any later check sees only
        // launches made after this one.
        assertEquals(PersonalActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // The first back press only shows a toast and keeps the screen open. The second finishes
        // it and leaves AppManager with no current activity.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        // The launcher screen below the home screen is finished too.
        assertTrue(home.isFinishing());
        assertNull(AppManager.getAppManager().currentActivity());

        // A second sign-in in the same run, as a userType 0 user, starts a fresh home screen where
        // llChoose is GONE but the parking list is still the visible fragment.
        HomeActivity employee = signIn("13800000002", 0);
        idle();
        assertEquals(View.GONE, employee.llChoose.getVisibility());
        assertTrue(employee.getSupportFragmentManager().findFragmentByTag(ParkingFragment.class.getName()).isVisible());
    }

    @Test
    public void parkListShowsStallUseRefreshesAndOpensTheStallGrid() throws Exception {
        HomeActivity home = signIn("13800000001", 1);
        ParkingFragment parking = (ParkingFragment) home.getSupportFragmentManager().findFragmentByTag(ParkingFragment.class.getName());
        final RecyclerView list = parking.getView().findViewById(R.id.parkingRec);
        // Rows appear only after the stall reply arrives, so the test waits for both lots rather
        // than reading the list at once.
        waitFor(() -> list.getChildCount() == 2);
        View east = list.getChildAt(0);
        View west = list.getChildAt(1);
        assertEquals("东区停车场", text(east, R.id.tv_preName2));
        // The lot total sums the three groups shown below it: used 2 + 1 + 1 = 4 out of 6 + 3 + 2
        // = 11 stalls.
        assertEquals("车位使用情况：4/11", text(east, R.id.tv_Proportion));
        int barWidth = east.findViewById(R.id.CylindricalScaleView).getWidth();
        // The orange line ends at the used share of the bar's width; for example, 4/11 of a 110 px
        // bar is 40 px. Half a pixel is allowed for rounding.
        assertEquals(barWidth * 4 / 11f, barEnd(east), 0.5f);
        assertEquals("2/6", text(east, R.id.fixed_proportion));
        assertEquals("1/3", text(east, R.id.stop_proportion));
        assertEquals("1/2", text(east, R.id.vip_proportion));
        assertEquals("2+4", slices(east, R.id.fixed_piechart));
        assertEquals("1+2", slices(east, R.id.stop_pieChart));
        assertEquals("1+1", slices(east, R.id.vip_pieChart));
        assertEquals("西区停车场", text(west, R.id.tv_preName2));
        // The west lot has 2 of 6 stalls used and a single VIP stall that is free, so its VIP pie
        // is 0 used and 1 free.
        assertEquals("车位使用情况：2/6", text(west, R.id.tv_Proportion));
        assertEquals("0/1", text(west, R.id.vip_proportion));
        assertEquals("0+1", slices(west, R.id.vip_pieChart));

        // Status 2 makes stall 101 count as used. Since it sits in the east lot's fixed group,
        // after the refresh fixed goes from 2/6 to 3/6 and the total from 4/11 to 5/11.
        backEnd.stall(101).addProperty("status", 2);
        // A drag on the swipe-refresh layout starts a reload. The reply comes back asynchronously,
        // so the next line waits for the new total.
        drag(parking.getView().findViewById(R.id.parking_srf), 10, 310);
        waitFor(() -> "车位使用情况：5/11".equals(text(list.getChildAt(0), R.id.tv_Proportion)));
        assertEquals("3/6", text(list.getChildAt(0), R.id.fixed_proportion));
        assertEquals("3+3", slices(list.getChildAt(0), R.id.fixed_piechart));
        // The bar is redrawn from the new count, ending at 5/11 of the same width.
        assertEquals(barWidth * 5 / 11f, barEnd(list.getChildAt(0)), 0.5f);

        // Tapping a row opens CarLockManagerActivity for that lot, with its name and id (1 for the
        // east lot) as extras.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CarLockManagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("东区停车场", intent.getStringExtra("PreName"));
        assertEquals(1, intent.getIntExtra("mPreId", 0));

        // A reply with no data empties the list on screen too.
        parking.returnSelectPreStalls(new Gson().fromJson("{\"status\":true}", ParkingInformationBean.class));
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void carYardListShowsTodayIncomeRefreshesAndOpensTheOverview() throws Exception {
        HomeActivity home = signIn("13800000001", 1);
        home.llChechangyunying.performClick();
        idle();
        CarYardFragment carYard = (CarYardFragment) home.getSupportFragmentManager().findFragmentByTag(CarYardFragment.class.getName());
        final RecyclerView list = carYard.getView().findViewById(R.id.CarYardRcv);
        // The car yard list loads only after the tab switch, with one row per lot showing today's
        // income and order count.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("东区停车场", text(list.getChildAt(0), R.id.tv_preName));
        assertEquals("130.0元", text(list.getChildAt(0), R.id.tv_toady_income));
        assertEquals("13个", text(list.getChildAt(0), R.id.tv_today_Order));
        assertEquals("22.0元", text(list.getChildAt(1), R.id.tv_toady_income));
        assertEquals("3个", text(list.getChildAt(1), R.id.tv_today_Order));

        // A new 8.5 charge for lot 2, the west lot, raises its income from 22.0 to 22.0 + 8.5 =
        // 30.5 and its order count from 3 to 4 once the list refreshes.
        JsonObject charge = new JsonObject();
        charge.addProperty("preId", 2);
        charge.addProperty("plateNo", "沪B00001");
        charge.addProperty("orderAmount", 8.5);
        backEnd.state.getAsJsonArray("charges").add(charge);
        drag(carYard.getView().findViewById(R.id.carYard_srf), 10, 310);
        waitFor(() -> "30.5元".equals(text(list.getChildAt(1), R.id.tv_toady_income)));
        assertEquals("4个", text(list.getChildAt(1), R.id.tv_today_Order));

        // The row hands CarAreaDataActivity its current figures, so DayAmount is the refreshed
        // 30.5 rather than the first 22.0.
        list.getChildAt(1).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(CarAreaDataActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(30.5, intent.getDoubleExtra("DayAmount", 0), 0);
        assertEquals("西区停车场", intent.getStringExtra("PreName"));
        assertEquals(2, intent.getIntExtra("PreId", 0));

        // A reply with no data empties the list on screen too.
        carYard.returnPreOrderCount(new Gson().fromJson("{\"status\":true}", PreOrderCountBean.class));
        waitFor(() -> list.getChildCount() == 0);
    }

    @Test
    public void personalCentreShowsPhoneAndRoleAndDialsCustomerService() throws Exception {
        HomeActivity home = signIn("13800000002", 0);
        home.llPersonal.performClick();
        // The screen is built from the Intent that the llPersonal tap produced, so it starts the
        // way it would from the home screen.
        final PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("13800000002", personal.personalPhone.getText().toString());
        // The identity label follows the stored userType; the operator check at the end of this
        // test repeats it with userType 1.
        assertEquals("普通员工", personal.personalIdentity.getText().toString());
        // The avatar is set asynchronously and ends up as a circular RoundedBitmapDrawable, so the
        // test waits for the drawable type before checking its shape.
        waitFor(() -> personal.personalHeadPortrait.getDrawable() instanceof RoundedBitmapDrawable);
        assertTrue(((RoundedBitmapDrawable) personal.personalHeadPortrait.getDrawable()).isCircular());

        // The service number is opened with ACTION_DIAL, which only fills in the dialer and places
        // no call.
        personal.callCustomerService.performClick();
        idle();
        Intent dial = shadowOf(personal).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());

        // commit writes the preference synchronously, so the PersonalActivity built on the next
        // line already reads userType 1.
        SharedPreferencesUtils.linkend.edit().putInt("userType", 1).commit();
        PersonalActivity operator = Robolectric.buildActivity(PersonalActivity.class).setup().get();
        assertEquals("运营人员", operator.personalIdentity.getText().toString());
    }

    @Test
    public void crashTextIsPostedAtTheNextHomeStartAndKeptWhileThePostFails() throws Exception {
        // The exception escapes a plain thread and reaches the default uncaught-exception handler.
        // join waits for that thread to end, so the stored trace text can be read right after.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("a crash to report");
        });
        crashing.start();
        crashing.join();
        final String error = SharedPreferencesUtils.getInstance().error();
        assertTrue(error, error.startsWith("java.lang.IllegalStateException: a crash to report"));

        // The active network is saved before it is cleared, so it can be restored for the second
        // start.
        ConnectivityManager connectivity = (ConnectivityManager) App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // With no network the report is not posted and stays for the next start.
        signIn("13800000001", 1);
        assertEquals(error, SharedPreferencesUtils.getInstance().error());
        assertEquals(0, backEnd.state.getAsJsonArray("logs").size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        signIn("13800000001", 1);
        // Once the network is back, the next start posts the stored text asynchronously and
        // empties it when the post is done. The log entry carries the text unchanged.
        waitFor(() -> SharedPreferencesUtils.getInstance().error().isEmpty());
        JsonObject log = backEnd.state.getAsJsonArray("logs").get(0).getAsJsonObject();
        assertEquals(error, log.get("content").getAsString());
        assertEquals("error", log.get("level").getAsString());
        assertEquals(1, log.get("clientType").getAsInt());
        assertEquals("1.0", log.get("appVersion").getAsString());
    }

    @Test
    public void updateDownloadsTheNewVersionOpensTheInstallScreenAndExits() throws Exception {
        // Signing in starts UpdataService from the home screen. The test takes that Intent and
        // runs the service itself after granting write access to external storage.
        final HomeActivity home = signIn("13800000001", 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(UpdataService.class.getName(), service.getComponent().getClassName());
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildService(UpdataService.class, service).create();

        // A finished download closes the home screen, so waiting for that marks the end of the
        // whole flow.
        waitFor(() -> home.isFinishing());
        File apk = new File(Environment.getExternalStorageDirectory(), "linkent.apk");
        // The download is written to linkent.apk in external storage, and its length is checked
        // against 65536 bytes.
        assertEquals(65536, apk.length());
        UpDataDialog dialog = (UpDataDialog) ShadowDialog.getLatestDialog();
        assertFalse(dialog.isShowing());
        assertEquals("下载完成", ((TextView) dialog.findViewById(R.id.tv_progress)).getText().toString());
        // The install Intent points at the file through the app's file provider as a content URI
        // with a read grant.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.obritix.linkent.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/linkent.apk"));
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Once the install screen has been opened, no tracked activity is left.
        assertNull(AppManager.getAppManager().currentActivity());
    }

    @Test
    public void updateWhoseDownloadFailsClosesTheDialogSaysSoAndKeepsTheApp() throws Exception {
        HomeActivity home = signIn("13800000001", 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The apk is missing at the back end, so its address answers 404.
        backEnd.state.getAsJsonObject("edition").remove("size");
        // The service instance is kept so the test can check afterwards that it stopped itself.
        UpdataService updater = Robolectric.buildService(UpdataService.class, service).create().get();

        // After a failed download the dialog closes and the service stops itself. No install
        // screen starts and the home screen keeps running.
        waitForToast("下载失败");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shadowOf(updater).isStoppedBySelf());
        assertFalse(home.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void updateNeedsTheStoragePermissionAndNoNewerVersionDeletesAnOldDownload() throws Exception {
        HomeActivity home = signIn("13800000001", 1);
        Application app = RuntimeEnvironment.getApplication();
        Intent service = shadowOf(app).getNextStartedService();
        // Without WRITE_EXTERNAL_STORAGE granted, the service shows a toast and no apk file is
        // written.
        Robolectric.buildService(UpdataService.class, service).create();
        waitForToast("版本更新缺少必要权限！");
        final File apk = new File(Environment.getExternalStorageDirectory(), "linkent.apk");
        assertFalse(apk.exists());
        assertFalse(home.isFinishing());

        // A one-byte leftover apk is written and the back end's edition code is set to 1. The
        // service run that follows deletes the leftover file.
        FileOutputStream old = new FileOutputStream(apk);
        old.write(1);
        old.close();
        backEnd.state.getAsJsonObject("edition").addProperty("code", 1);
        Robolectric.buildService(UpdataService.class, service).create();
        waitFor(() -> !apk.exists());
    }
}
