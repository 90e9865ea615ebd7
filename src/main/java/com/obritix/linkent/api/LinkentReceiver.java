/*
 * Handles JPush broadcasts by parsing the extra JSON into a PushDownLine. When its data equals the
 * stored token, it toasts the content, posts it on EventBus to open screens, and closes the popup
 * after a lock raised or lowered message. Every forced-logout content deletes the push alias. When
 * that content comes with a different token and a stored token exists, it clears preferences and
 * shows a dialog. One button notifies the server and then exits; the other opens the login screen.
 */
package com.obritix.linkent.api;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.obritix.linkent.R;
import com.obritix.linkent.app.App;
import com.obritix.linkent.bean.PushDownLine;
import com.obritix.linkent.constant.Constant;
import com.obritix.linkent.login.ui.activity.LoginActivity;
import com.obritix.linkent.network.NetCallBack;
import com.obritix.linkent.network.NetWorkUtil;
import com.obritix.linkent.utils.AppManager;
import com.obritix.linkent.utils.LogOutDialog;
import com.obritix.linkent.utils.PopupWindowUtils;
import com.obritix.linkent.utils.SharedPreferencesUtils;
import com.obritix.linkent.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class LinkentReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Broadcasts without this extra are ignored.
        String massage = bundle.getString(JPushInterface.EXTRA_EXTRA);
        if (massage == null) {
            return;
        }
        PushDownLine downLine = new Gson().fromJson(massage, PushDownLine.class);
        String content = downLine.getContent();
        // A message counts as meant for this session when its data field equals the locally stored
        // token.
        if (SharedPreferencesUtils.getInstance().getToken().equals(downLine.getData())) {
            if(!content.equals("强制退出,账号已在其它设备登录")){
                ToastUtil.CustomTimeToast(content);
            }
            EventBus.getDefault().post(content);
            // Both compared texts end in a space, so the pushed content must contain that space
            // for the popup to close.
            if (content.equals("车位锁升起成功 ")) {
                PopupWindowUtils.getInstance().popupDismiss();
            }
            if (content.equals("车位锁降下成功 ")) {
                PopupWindowUtils.getInstance().popupDismiss();
            }
        }

        if (content.equals("强制退出,账号已在其它设备登录")) {
            //相等为自己主动退出
            JPushInterface.deleteAlias(App.mContext, 1);
            if (!SharedPreferencesUtils.getInstance().getToken().equals(downLine.getData())) {
                // Preferences are cleared before the dialog shows, so the stored token changes on
                // the first prompt, while it was empty a message skips the dialog.
                if (!SharedPreferencesUtils.getInstance().getToken().equals("")) {
                    SharedPreferencesUtils.getInstance().SPClear();
                    LogOutDialog bg = new LogOutDialog(AppManager.getAppManager().currentActivity(), R.style.logout_dialog, "此账号在其他设备登录，是否重新登录", new LogOutDialog.OnCloseListener() {
                        @Override
                        public void rightOnClick(Dialog dialog, boolean confirm) {
                            logOutNetWork();
                        }

                        @Override
                        public void leftOnClick(Dialog dialog, boolean confirm) {
                            AppManager.getAppManager().currentActivity().startActivity(new Intent(AppManager.getAppManager().currentActivity(), LoginActivity.class));
                        }
                    }).setNegativeButton("取消")
                            .setPositiveButton("重新登录");
                    bg.show();
                }

            }

        }

    }

    /**
     * 通知后台
     */
    private void logOutNetWork() {
        // onData and OnError both exit the app, so it closes whether or not the logout request
        // succeeds.
        NetWorkUtil.getInstance().post(Constant.LOGOUT, new NetCallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onData(String s) {
                AppManager.getAppManager().AppExit(AppManager.getAppManager().currentActivity());
            }

            @Override
            public void OnError(String ex) {
                AppManager.getAppManager().AppExit(AppManager.getAppManager().currentActivity());
            }
        });
    }

}
