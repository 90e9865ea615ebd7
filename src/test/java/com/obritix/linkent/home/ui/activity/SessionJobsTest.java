/*
 * Checks three ways a session ends: a logout from the personal screen, a start-up with a token the
 * back end does not know, and a forced-logout push that names another token. Each test sets up the
 * sign-in state through the signedIn helper and starts the app. It then follows the Intents each
 * screen launches via waitForStarted. Finally it checks the back end's tokens map, the stored
 * token and phone, the push alias and which screens have finished.
 */
package com.obritix.linkent.home.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.obritix.linkent.AppTestCase;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.login.ui.activity.LoginActivity;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.LogOutDialog;
import com.obritix.linkent.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionJobsTest extends AppTestCase {
    private static final String PHONE = "13800000001";

    /** The state a sign-in leaves: the token in the preferences and, when live, at the stand-in; the push alias. */
    private void signedIn(String token, boolean live) {
        signedIn(token, PHONE, 1);
        // Removing the token from the back end's tokens map leaves the device holding a token the
        // back end does not know.
        if (!live) {
            backEnd.state.getAsJsonObject("tokens").remove(token);
        }
        // The push alias is set here so that j7 can see it cleared.
        JPushInterface.setAlias(App.mContext, 1, "u1");
    }

    private static void assertStarts(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void j5LogoutAsksEndsTheTokenAndReturnsToLogin() throws Exception {
        signedIn("t1", true);
        HomeActivity home = startApp();
        home.llPersonal.performClick();
        // waitForStarted returns the next Intent the given screen launched, here the personal
        // screen opened from the home screen.
        PersonalActivity personal = Robolectric.buildActivity(PersonalActivity.class, waitForStarted(home)).setup().get();
        personal.llLogOut.performClick();
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof LogOutDialog && ask.isShowing());
        assertEquals("是否退出星桥物业版", ((TextView) ask.findViewById(R.id.content)).getText().toString());
        // Confirming ends the token at the back end, empties the stored token and phone, opens
        // login and finishes the personal screen.
        ask.findViewById(R.id.submit).performClick();
        assertStarts(LoginActivity.class, waitForStarted(personal));
        assertFalse(backEnd.state.getAsJsonObject("tokens").has("t1"));
        assertEquals("", SharedPreferencesUtils.getInstance().getToken());
        assertEquals("", SharedPreferencesUtils.getInstance().getPhone("phone"));
        assertTrue(personal.isFinishing());
    }

    @Test
    public void j6AnUnknownTokenLeadsBackToALoginThatStays() throws Exception {
        signedIn("t1", false);
        // t2 is registered for the same phone, so the back end knows the user but not the device's
        // t1, and the start still sends the user to login.
        backEnd.state.getAsJsonObject("tokens").addProperty("t2", PHONE);
        HomeActivity home = startApp();
        Intent intent = waitForStarted(home);
        assertStarts(LoginActivity.class, intent);
        assertEquals("登陆已过期", ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        idle();
        // The login screen built from that Intent starts nothing further, so it does not bounce
        // back to the home screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j7ForcedLogoutPushClearsTheSessionAndOffersLoginOrExit() throws Exception {
        signedIn("t1", true);
        HomeActivity home = startApp();
        // A forced-logout push carrying the device's own token is ignored: the token stays and no
        // LogOutDialog opens.
        push("强制退出,账号已在其它设备登录", "t1");
        assertEquals("t1", SharedPreferencesUtils.getInstance().getToken());
        assertFalse(ShadowDialog.getLatestDialog() instanceof LogOutDialog);

        // The same push with a different token clears the stored token and the push alias, then
        // shows a dialog that offers re-login or cancel.
        push("强制退出,账号已在其它设备登录", "t2");
        assertEquals("", SharedPreferencesUtils.getInstance().getToken());
        assertNull(JPushInterface.getAlias(App.mContext));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LogOutDialog && dialog.isShowing());
        TextView relogin = dialog.findViewById(R.id.submit);
        assertEquals("重新登录", relogin.getText().toString());
        relogin.performClick();
        assertStarts(LoginActivity.class, waitForStarted(home));

        // The same dialog's cancel button, tapped after re-login was checked, leaves no tracked
        // activity, the home screen included.
        TextView cancel = dialog.findViewById(R.id.cancel);
        assertEquals("取消", cancel.getText().toString());
        cancel.performClick();
        waitFor(() -> AppManager.getAppManager().currentActivity() == null);
        assertTrue(home.isFinishing());
    }
}
