package com.obritix.linkent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import backend.BackEnd;

import cn.jpush.android.api.JPushInterface;

import com.obritix.linkent.app.App;
import com.obritix.linkent.home.ui.activity.HomeActivity;
import com.obritix.linkent.login.ui.activity.LoginActivity;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.SharedPreferencesUtils;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app on Robolectric against the back-end stand-in on this machine. The app keeps some
 * state in statics that live as long as the process; a process here serves many tests, so each test
 * starts from the state a fresh process would have.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected BackEnd backEnd;

    @Before
    public void startBackEnd() {
        backEnd = BackEnd.start();
        backEnd.reset();
        SharedPreferencesUtils.getInstance();
        SharedPreferencesUtils.linkend = App.mContext.getSharedPreferences("linkend", 0);
    }

    @After
    public void closeActivities() {
        // Runs what a last tap left queued, e.g. ButterKnife re-enabling clicks after it.
        shadowOf(Looper.getMainLooper()).idle();
        AppManager.getAppManager().AppExit(App.mContext);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What a sign-in leaves: the token live at the back end, and stored with phone and userType. */
    protected void signedIn(String token, String phone, int userType) {
        backEnd.state.getAsJsonObject("tokens").addProperty(token, phone);
        SharedPreferencesUtils.linkend.edit().putString("token", token).putString("phone", phone)
                .putInt("userType", userType).commit();
    }

    /** The app's start with a stored token: the launcher screen goes on to the home screen. */
    protected HomeActivity startApp() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return Robolectric.buildActivity(HomeActivity.class, waitForStarted(login)).setup().get();
    }

    /** Delivers a push as the push service does, and lets the app handle it. */
    protected void push(String content, String token) {
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(App.mContext.getPackageName());
        intent.putExtra(JPushInterface.EXTRA_EXTRA, "{\"content\":\"" + content + "\",\"data\":\"" + token + "\"}");
        App.mContext.sendBroadcast(intent);
        idle();
    }

    /** A finger drags down the middle of the view from one height to another and lets go. */
    protected static void drag(View view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x, toY, 0));
    }

    /** The drawable resource that the view's background was made from. */
    protected static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** A row made for the first position and then reused for the second, as scrolling reuses rows. */
    @SuppressWarnings("unchecked")
    protected static View reused(RecyclerView list, int first, int then) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(row, first);
        adapter.onBindViewHolder(row, then);
        return row.itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Runs the main looper until the condition holds, as replies arrive from the back end. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.call()) {
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start another one and returns that intent. */
    protected Intent waitForStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** FixedTiemOnClick ignores a tap within a second of the one before, in real time, as a user would wait. */
    protected void waitPastFastClick() throws InterruptedException {
        Thread.sleep(1000);
    }

    protected void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
