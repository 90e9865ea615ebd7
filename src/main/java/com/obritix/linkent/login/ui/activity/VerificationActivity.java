/*
 * Code entry screen. initData creates the presenter, requests a code for the phone passed in the
 * intent, shows the masked number and starts a 60-second resend countdown. A 4-character entry
 * enables the confirm button, which sends the code for verification, and a successful login stops
 * the countdown and opens HomeActivity. The resend label can't be clicked while the countdown
 * ticks, and becomes clickable again when it finishes or the screen pauses.
 */
package com.obritix.linkent.login.ui.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.bean.LoginBean;
import com.obritix.linkent.home.ui.activity.HomeActivity;
import com.obritix.linkent.login.presenter.LoginContract;
import com.obritix.linkent.login.presenter.LoginContractImpl;
import com.obritix.linkent.utils.FixedTiemOnClick;
import com.obritix.linkent.utils.NetworkJudgment;
import com.obritix.linkent.utils.ToastUtil;

public class VerificationActivity extends BaseActivity implements LoginContract.IView<LoginContract.IPresenter> {

    @BindView(R.id.tv_phone_n)
    TextView tvPhoneN;
    @BindView(R.id.tv_timing)
    TextView tvTiming;
    @BindView(R.id.ll_verification)
    LinearLayout llVerification;
    @BindView(R.id.login_code)
    EditText loginCode;
    /**
     * Set only through setPresenter, which the LoginContractImpl constructor calls from initData.
     */
    LoginContract.IPresenter mPresenter;
    private String mPhone;
    private StringBuffer mNewPhone = new StringBuffer();
    private TimeCount mTimeCount;
    private boolean isTimeTo = false;
    private char mCode;
    /**
     * Taken once in initData, and every resend reuses it, so all code requests and their tokens
     * carry the same time value.
     */
    private long time;
    /**
     * True exactly while the code field holds 4 characters.
     */
    private boolean haveCode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verification;
    }

    @Override
    protected void initListener() {
        // The confirm listener is registered only if FixedTiemOnClick.isFastClick() returns true
        // during initListener; the check is not repeated on each click.
        if (FixedTiemOnClick.isFastClick()) {
            llVerification.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (haveCode) {
                        // A code of "0000" is refused on the device with a toast and is never
                        // sent.
                        if (!loginCode.getText().toString().equals("0000")) {
                            mPresenter.toVerification(mPhone, loginCode.getText().toString());
                        } else {
                            ToastUtil.CustomTimeToast("无效的验证码");
                        }
                    }

                }
            });
        }
        tvTiming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a network connection, the click is ignored silently.
                if (!NetworkJudgment.isNetworkAvalible(App.mContext)) {

                    return;
                }
                mPresenter.togetCode(mPhone, time);

                isTimeTo = false;
                // onPause nulls the timer, so a resend after a pause creates a new one; otherwise
                // the existing timer restarts from 60 seconds.
                if (mTimeCount == null) {
                    mTimeCount = new TimeCount(60000, 1000);
                }
                mTimeCount.start();


            }
        });
        loginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The check looks at length alone, so any four characters enable the button.
                if (loginCode.getText().toString().length() == 4) {
                    llVerification.setBackgroundResource(R.drawable.dengluanniu_chegnse);
                    haveCode = true;
                } else {
                    llVerification.setBackgroundResource(R.drawable.dengluanniu_huise);
                    haveCode = false;
                }
            }
        });
    }




    @Override
    protected void onPause() {
        super.onPause();
        if (mTimeCount != null) {
            // cancel stops the ticks, and CountDownTimer does not call onFinish after a cancel, so
            // the next line calls it directly.
            mTimeCount.cancel();
            // The countdown does not resume, so the label goes back to 重新发送.
            mTimeCount.onFinish();
            mTimeCount = null;
        }
    }

    @Override
    protected void initData() {
        // The presenter's constructor calls setPresenter on this activity, which fills mPresenter
        // before it is used below.
        new LoginContractImpl(this);
        // This has to run before togetCode, because the timestamp goes into the request and its
        // token.
        time = System.currentTimeMillis();
        mPhone = getIntent().getStringExtra("phone");
        mPresenter.togetCode(mPhone, time);
        setPhoneNumber(mPhone);
        mTimeCount = new TimeCount(60 * 1000, 1000);
        mTimeCount.start();

    }


    /**
     * Masks positions 3 to 6, so "13812345678" becomes "138****5678". phoneNumber must not be
     * null, so a missing "phone" extra makes this throw.
     */
    private void setPhoneNumber(String phoneNumber) {
        for (int i = 0; i < phoneNumber.length(); i++) {
            mCode = phoneNumber.charAt(i);
            if (i > 2 && i < 7) {
                mCode = '*';
            }
            mNewPhone.append(mCode);
        }
        tvPhoneN.setText(mNewPhone.toString());
    }

    @Override
    public void setPresenter(LoginContract.IPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void sendCode(String message) {
        ToastUtil.CustomTimeToast(message);
    }

    @Override
    public void login(LoginBean loginBean) {
        // A null result leaves the user on this screen.
        if (loginBean != null) {

            Intent intent = new Intent(VerificationActivity.this, HomeActivity.class);
            // Cancelled and cleared here, so the onPause that follows finds null and skips its own
            // cancel.
            if (mTimeCount != null) {
                mTimeCount.cancel();
                mTimeCount = null;
            }
            startActivity(intent);
        }
    }


    private class TimeCount extends CountDownTimer {


        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated, so 59500 ms displays as 59.
            tvTiming.setClickable(false);
            tvTiming.setText(millisUntilFinished / 1000 + "秒");
        }

        @Override
        public void onFinish() {
            tvTiming.setText("重新发送");
            tvTiming.setClickable(true);
        }

    }


}
