package com.obritix.linkent;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.BackEnd;

import com.obritix.linkent.app.App;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.SharedPreferencesUtils;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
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
