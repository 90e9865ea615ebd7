/*
 * Builds each login request as a JSON body from a map of fields and posts it through the shared
 * NetWorkUtil instance to Constant.SEND or Constant.LOGIN. The response goes straight to the
 * caller's callback.
 */
package com.obritix.linkent.login.model;

import com.obritix.linkent.bean.LoginBean;
import com.obritix.linkent.bean.SendCodeBean;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;
import com.obritix.linkent.utils.MD5Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class LoginModelImpl implements LoginModel {
    //获取验证码
    @Override
    public void dogetCode(String mPhone, long time, NetCallBack<SendCodeBean> callBack) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mPhone);
        // The timestamp is sent as a string, and the same value has to go into the hashed token
        // below, or the two would not agree.
        params.put("timestamp", time+"");
        // The token is the MD5 of the phone, the timestamp digits and the fixed suffix "v2.0",
        // concatenated in that order.
        String token = MD5Utils.md5Password(mPhone + time + "v2.0");
        params.put("token", token);
        JSONObject jsonObject = new JSONObject(params);
        // The body carries JSON text but is labelled text/plain.
        RequestBody body = RequestBody
                .create(MediaType.parse("text/plain"), jsonObject.toString());
        NetWorkUtil.getInstance().post(Constant.SEND, body, callBack);
    }

    //验证验证码
    @Override
    public void doVerification(String mPhone, String mCode, NetCallBack<LoginBean> callBack) {
        // This request carries only the code and the phone, with no timestamp or token.
        Map<String, Object> params = new HashMap<>();
        params.put("code", mCode);
        params.put("mobile", mPhone);
        JSONObject jsonObject = new JSONObject(params);
        RequestBody body = RequestBody
                .create(MediaType.parse("text/plain"), jsonObject.toString());
        NetWorkUtil.getInstance().post(Constant.LOGIN, body, callBack);
    }
}
