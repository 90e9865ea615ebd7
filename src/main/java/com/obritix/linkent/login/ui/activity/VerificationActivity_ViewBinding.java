/*
 * Butter Knife binding for VerificationActivity. It looks up the masked phone label, the resend
 * label, the confirm container and the code field by id in the given root and stores them into the
 * activity's fields. unbind nulls those four fields and drops the activity, after which another
 * unbind throws.
 */
package com.obritix.linkent.login.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obritix.linkent.R;

public class VerificationActivity_ViewBinding implements Unbinder {
    private VerificationActivity target;

    @UiThread
    public VerificationActivity_ViewBinding(VerificationActivity target) {
        // The default root is the window's decor view, so the activity's content view has to be
        // set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerificationActivity_ViewBinding(VerificationActivity target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, when the id is absent or the view has another
        // class.
        target.tvPhoneN = Utils.findRequiredViewAsType(source, R.id.tv_phone_n, "field 'tvPhoneN'", TextView.class);
        target.tvTiming = Utils.findRequiredViewAsType(source, R.id.tv_timing, "field 'tvTiming'", TextView.class);
        target.llVerification = Utils.findRequiredViewAsType(source, R.id.ll_verification, "field 'llVerification'", LinearLayout.class);
        target.loginCode = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'loginCode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerificationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first so that the check above catches a repeated call.
        this.target = null;

        target.tvPhoneN = null;
        target.tvTiming = null;
        target.llVerification = null;
        target.loginCode = null;

    }
}
