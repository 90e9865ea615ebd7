/*
 * Pairs the login view with its presenter. The presenter starts the code request and the
 * verification, and reports back through sendCode with a message or through login with the parsed
 * result.
 */
package com.obritix.linkent.login.presenter;

import com.obritix.linkent.base.BasePresenter;
import com.obritix.linkent.base.BaseView;
import com.obritix.linkent.bean.LoginBean;

public interface LoginContract {
    interface IView<IPresenter> extends BaseView<LoginContract.IPresenter> {
        void sendCode(String message);
        void login(LoginBean bean);
    }

    interface IPresenter extends BasePresenter {
        void togetCode(String mPhone, long time);
        void toVerification(String mPhone, String mCode);

    }
}
