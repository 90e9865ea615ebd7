/*
 * Shows the personal page: the stored phone number, a role label worked out from the stored user
 * type, and a round avatar. One click handler serves three rows. Customer service opens the
 * dialer, back closes the page, and log out asks for confirmation in a dialog and then calls the
 * logout endpoint. Once a response that parses as JSON comes back, it opens the login screen,
 * clears the stored preferences and finishes this activity.
 */
package com.obritix.linkent.home.ui.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.obritix.linkent.R;
import com.obritix.linkent.base.BaseActivity;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.login.ui.activity.LoginActivity;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;
import com.obritix.linkent.utils.LogOutDialog;
import com.obritix.linkent.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PersonalActivity extends BaseActivity {

    @BindView(R.id.personal_headPortrait)
    ImageView personalHeadPortrait;
    @BindView(R.id.personal_phone)
    TextView personalPhone;
    @BindView(R.id.personal_identity)
    TextView personalIdentity;
    @BindView(R.id.call_customerService)
    RelativeLayout callCustomerService;
    @BindView(R.id.ll_logOut)
    LinearLayout llLogOut;
    @BindView(R.id.ll_break)
    LinearLayout llBreak;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_personal;
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData()
    {
        // Phone and userType are read from the same preferences that HomeActivity reads for its
        // tab rule.
        tvTitleName.setText("个人中心");
        String phone = SharedPreferencesUtils.getInstance().getPhone("phone");
        int type = SharedPreferencesUtils.getInstance().getType("userType");
        personalPhone.setText(phone);
        // Only 0 and 1 get a label. Any other value leaves the identity text as the layout sets
        // it.
        if (type == 0) {
            personalIdentity.setText("普通员工");
        } else if (type == 1) {
            personalIdentity.setText("运营人员");
        }


        // Glide loads the bundled avatar as a bitmap and centre-crops it. setResource then wraps
        // the bitmap in a circular drawable instead of showing it square.
        Glide.with(this)
                .load(R.drawable.touxaing)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(personalHeadPortrait) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        personalHeadPortrait.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * One handler is bound to three ids and picks its action by the id of the clicked view.
     */
    @OnClick({R.id.call_customerService, R.id.ll_logOut, R.id.ll_break})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.call_customerService:
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so it places no
                    // call itself. If no app can handle the intent, the catch shows a toast
                    // instead of crashing.
                    startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-000-0000")));
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "未知错误", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_logOut:
                /**
                 * 退出
                 */
                new LogOutDialog(this, R.style.logout_dialog, "是否退出星桥物业版", new LogOutDialog.OnCloseListener() {
                    @Override
                    public void leftOnClick(Dialog dialog, boolean confirm) {
                        // The request is asynchronous, so the dialog is dismissed before any
                        // response arrives.
                        logOutNetWork();
                        dialog.dismiss();
                    }

                    @Override
                    public void rightOnClick(Dialog dialog, boolean confirm) {

                    }
                }).setTitle("提示").show();
                break;
            case R.id.ll_break:
                // Finishes this activity, which returns to the screen below it in the back stack.
                finish();
                break;
        }
    }

    private void logOutNetWork() {
        // Posts to the logout endpoint with no request body. Only onData reacts.
        NetWorkUtil.getInstance().post(Constant.LOGOUT, new NetCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onData(String string) {
                try {
                    // The parse serves only as a check. If the response is not valid JSON, the
                    // exception skips the navigation and the clearing, and the user stays on this
                    // page.
                    JSONObject jsonObject = new JSONObject(string);
                    // Opens login, then clears the stored preferences through SPClear, then
                    // finishes this page so that back cannot return to it.
                    startActivity(new Intent(PersonalActivity.this, LoginActivity.class));
                    SharedPreferencesUtils.getInstance().SPClear();
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void OnError(String msg) {

            }
        });
    }
}
