/*
 * Declares the two network calls of the login flow: requesting a verification code for a phone
 * number, and checking that code, each reporting its parsed response through a NetCallBack.
 */
package com.obritix.linkent.login.model;

import com.obritix.linkent.bean.LoginBean;
import com.obritix.linkent.bean.SendCodeBean;
import com.obritix.linkent.network.NetCallBack;

public interface LoginModel {
    void dogetCode(String mPhone,long time, NetCallBack<SendCodeBean> callBack);
    void doVerification(String mPhone,String mCode, NetCallBack<LoginBean> callBack);
}
