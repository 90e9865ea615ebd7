/*
 * Drives the sign-in path under Robolectric against the in-memory back end that AppTestCase
 * exposes as backEnd. The first step is LoginActivity's phone check. The second is
 * VerificationActivity's code send, countdown and login. checkPhone and openVerification build the
 * steps that later tests share, and openVerification calls waitPastFastClick before building the
 * second screen from the intent the first one started. The tests read the sent code from the back
 * end's "codes" object instead of from the UI, then check toasts, dialogs, started intents and the
 * session values stored in SharedPreferencesUtils.
 */
package com.obritix.linkent.login.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.obritix.linkent.AppTestCase;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.home.ui.activity.HomeActivity;
import com.obritix.linkent.utils.SharedPreferencesUtils;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SignInJobsTest extends AppTestCase {
    /**
     * The account number that the phone check accepts; j2 expects its masked form, with the four
     * middle digits hidden.
     */
    private static final String PHONE = "13800000001";

    /**
     * Returns the last code the back end stored under PHONE, or null while there is none, so
     * waitFor(() -> code() != null) detects a send.
     */
    private String code() {
        return backEnd.state.getAsJsonObject("codes").has(PHONE)
                ? backEnd.state.getAsJsonObject("codes").get(PHONE).getAsString() : null;
    }

    /** The sign-in's first step: the phone check of a known number, giving the intent that opens VerificationActivity. */
    private Intent checkPhone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginPhone.setText(PHONE);
        login.loginDetermine.performClick();
        return waitForStarted(login);
    }

    private ActivityController<VerificationActivity> openVerification() throws Exception {
        Intent intent = checkPhone();
        waitPastFastClick();
        // The started intent carries the "phone" extra, so the verification screen opens for
        // PHONE.
        return Robolectric.buildActivity(VerificationActivity.class, intent).setup();
    }

    @Test
    public void j1KnownNumberLightsTheButtonAndOpensVerification() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginPhone.setText(PHONE);
        // An accepted number already gives the button this drawable before any click; the grey one
        // in the next test marks a refused form.
        assertEquals(R.drawable.dengluanniu_chegnse, background(login.loginDetermine));
        login.loginDetermine.performClick();
        Intent intent = waitForStarted(login);
        assertEquals(VerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(PHONE, intent.getStringExtra("phone"));
    }

    @Test
    public void j1RefusedNumberSendsNothingAndUnknownNumberToasts() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.loginPhone.setText("12800000001");
        assertEquals(R.drawable.dengluanniu_huise, background(login.loginDetermine));
        login.loginDetermine.performClick();
        // After idling the looper there is still no dialog and no toast, so the refused number
        // started no request.
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(ShadowToast.getLatestToast());

        login.loginPhone.setText("13900000009");
        login.loginDetermine.performClick();
        // This number passes the local check but has no account, so the answer is a toast and no
        // screen opens.
        waitForToast("该账号不存在");
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void j2OpeningSendsACodeShowsTheMaskedNumberAndCountsDown() throws Exception {
        ActivityController<VerificationActivity> screen = openVerification();
        VerificationActivity verification = screen.get();
        waitForToast("验证码发送成功");
        assertTrue(code() != null);
        assertEquals("138****0001", verification.tvPhoneN.getText().toString());
        // Either 60 or 59 is accepted, because a countdown tick may already have run before the
        // text is read.
        assertTrue(verification.tvTiming.getText().toString().matches("(60|59)秒"));

        // Running the main looper for a full minute plays out the whole countdown, which leaves
        // the resend text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", verification.tvTiming.getText().toString());
        // The old code is removed first, so a non-null code after the click can only come from the
        // resend.
        backEnd.state.getAsJsonObject("codes").remove(PHONE);
        verification.tvTiming.performClick();
        waitFor(() -> code() != null);

        // Leaving the screen mid-countdown stops it; on return the code can be sent again.
        assertFalse(verification.tvTiming.isClickable());
        screen.pause().resume();
        assertEquals("重新发送", verification.tvTiming.getText().toString());
        assertTrue(verification.tvTiming.isClickable());
    }

    @Test
    public void j3TheSentCodeSignsInAndBadCodesAreRefused() throws Exception {
        VerificationActivity verification = openVerification().get();
        waitFor(() -> code() != null);
        String code = code();
        // The dialog from the send is kept so the next check can show that the malformed code
        // opened no new one.
        Dialog sendWait = ShadowDialog.getLatestDialog();

        verification.loginCode.setText("0000");
        verification.llVerification.performClick();
        assertEquals("无效的验证码", ShadowToast.getTextOfLatestToast());
        // The same latest dialog means "0000" was refused before any request was made.
        assertSame(sendWait, ShadowDialog.getLatestDialog());

        // A well-formed code that surely differs from the sent one: 1234, or 4321 when the sent
        // code is itself 1234.
        verification.loginCode.setText(code.equals("1234") ? "4321" : "1234");
        verification.llVerification.performClick();
        waitForToast("验证码错误");

        verification.loginCode.setText(code);
        assertEquals(R.drawable.dengluanniu_chegnse, background(verification.llVerification));
        verification.llVerification.performClick();
        Intent home = waitForStarted(verification);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        String token = SharedPreferencesUtils.getInstance().getToken();
        // The stored token must be a live key in the back end's "tokens" object, which proves it
        // came from this login.
        assertTrue(backEnd.state.getAsJsonObject("tokens").has(token));
        assertEquals(PHONE, SharedPreferencesUtils.getInstance().getPhone("phone"));
        assertEquals(1, SharedPreferencesUtils.getInstance().getType("userType"));
        assertEquals("u1", JPushInterface.getAlias(App.mContext));
    }

    @Test
    public void j4StoredTokenGoesStraightHome() throws Exception {
        // A saved token, phone and user type are written straight into preferences, so the login
        // screen should skip the phone check.
        SharedPreferencesUtils.linkend.edit().putString("token", "t1").putString("phone", PHONE).putInt("userType", 1).commit();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomeActivity.class.getName(), waitForStarted(login).getComponent().getClassName());
    }

    @Test
    public void j8WithNoNetworkARequestToastsClosesItsDialogAndSendsNothing() throws Exception {
        Intent intent = checkPhone();
        ConnectivityManager connectivity = (ConnectivityManager) App.mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is set after checkPhone, so only the verification screen's send
        // meets the missing network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        waitPastFastClick();
        Robolectric.buildActivity(VerificationActivity.class, intent).setup();
        assertEquals("网络不可用,请检查当前网络", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Idling after the toast and finding no code shows that no send reached the back end.
        idle();
        assertNull(code());
    }
}
