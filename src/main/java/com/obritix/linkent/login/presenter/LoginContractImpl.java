/*
 * Connects a login view to LoginModelImpl. Construction registers the presenter on the view.
 * togetCode turns the send-code result into a toast message for the view. On success,
 * toVerification stores the token, phone and user type in the "linkend" preferences, sets the push
 * alias and then hands the result to the view.
 */
package com.obritix.linkent.login.presenter;

import android.content.Context;
import android.content.SharedPreferences;

import cn.jpush.android.api.JPushInterface;

import com.obritix.linkent.app.App;
import com.obritix.linkent.bean.LoginBean;
import com.obritix.linkent.bean.SendCodeBean;
import com.obritix.linkent.login.model.LoginModel;
import com.obritix.linkent.login.model.LoginModelImpl;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.utils.ToastUtil;

public class LoginContractImpl implements LoginContract.IPresenter {
    LoginContract.IView mVIew;
    LoginModel mModel;

    public LoginContractImpl(LoginContract.IView mVIew) {
        this.mVIew = mVIew;
        // The view's presenter field is set before the constructor returns, so the view can create
        // this object without keeping the returned reference.
        mVIew.setPresenter(this);
        mModel=new LoginModelImpl();
    }

    @Override
    public void togetCode(String mPhone, long time) {
        mModel.dogetCode(mPhone, time, new NetCallBack<SendCodeBean>() {
            @Override
            public void onSuccess(SendCodeBean sendCodeBean) {
                // A response with a false status gets the same failure message as a network error.
                if (sendCodeBean.isStatus()){
                    mVIew.sendCode("验证码发送成功");
                }else {
                    mVIew.sendCode("验证码发送失败");
                }

            }




            @Override
            public void OnError(String error) {
                mVIew.sendCode("验证码发送失败");
            }

            // The raw response text is not used for this request.
            @Override
            public void onData(String values) {

            }



        });
    }

    @Override
    public void toVerification(String mPhone, String mCode) {
        mModel.doVerification(mPhone, mCode, new NetCallBack<LoginBean>() {
            @Override
            public void onSuccess(LoginBean loginBean) {
                // commit writes synchronously, so the stored values are in place before
                // mVIew.login is called.
                SharedPreferences info = App.mContext.getSharedPreferences("linkend", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = info.edit();
                edit.putString("token", loginBean.getData().getToken());
                edit.putString("phone", loginBean.getData().getMobile());
                edit.putInt("userType", loginBean.getData().getType());
                edit.commit();
                // The alias is "u" followed by the user id, so id 42 gives "u42". The 1 is the
                // sequence number passed to JPush.
                JPushInterface.setAlias(App.mContext, 1, "u"+loginBean.getData().getId());
                mVIew.login(loginBean);
            }

            @Override
            public void OnError(String error) {
                // Every failure of the verification call is shown as the wrong-code toast,
                // whatever its cause.
                ToastUtil.CustomTimeToast("验证码错误");
            }

            @Override
            public void onData(String values) {

            }
        });
    }
}
