/*
 * Shows a popup from a layout resource, anchored at the bottom of the screen, that slides up while
 * the activity window dims, and restores full brightness when the popup closes. The single
 * instance keeps the most recently shown popup in a static field so popupDismiss can close it, and
 * each showPopup call replaces that reference. The inflated view is returned so the caller can
 * find and wire the popup's own controls.
 */
package com.obritix.linkent.utils;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

import com.obritix.linkent.app.App;

/**
 * 操作弹窗工具类
 */

public class PopupWindowUtils {

    public static PopupWindowUtils mInstance;
    private static PopupWindow operatePopup, waitPopup;
    private View inflate;

    private PopupWindowUtils() {

    }

    /**
     * Creates the one instance on the first call, and every later call returns that same object.
     */
    public static PopupWindowUtils getInstance() {
        if (mInstance == null) {
            synchronized (PopupWindowUtils.class) {
                if (mInstance == null) {
                    mInstance = new PopupWindowUtils();
                }
            }
        }

        return mInstance;
    }

    /**
     * 显示popup
     *
     * @param layoutId
     * @param activity
     */
    public synchronized View showPopup(int layoutId, final Activity activity, View mRootLayout) {
        // The layout is inflated with a null parent, so its root layout parameters are not
        // applied; the popup's MATCH_PARENT width and WRAP_CONTENT height decide its size.
        inflate = LayoutInflater.from(App.mContext).inflate(layoutId, null);
        operatePopup = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        // The y offset runs from 1.0 to 0.0 of the parent's height, so the content slides up from
        // below its final place over 200 ms, speeding up as it goes.
        TranslateAnimation mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f);
        mShowAction.setInterpolator(new AccelerateInterpolator());
        mShowAction.setDuration(200);
        inflate.setAnimation(mShowAction);
        mShowAction.start();

        // Alpha goes back to 1.0 however the popup closes, whether through popupDismiss, an
        // outside touch or back, undoing the lightoff call just below.
        operatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton(activity);
            }
        });
        lightoff(activity);
        operatePopup.setOutsideTouchable(true);
        operatePopup.setFocusable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        operatePopup.setBackgroundDrawable(new ColorDrawable());
        operatePopup.showAtLocation(mRootLayout, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        return inflate;
    }

    /**
     * 屏幕昏暗
     *
     * @param activity
     */
    public static void lightoff(Activity activity) {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha 0.3 dims the whole activity window behind the popup until lighton sets it back to
        // 1.0.
        lp.alpha = 0.3F;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 屏幕高亮
     *
     * @param activity
     */
    public static void lighton(Activity activity) {
        //设置屏幕透明度
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1.0F;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * PopupWindow关闭
     */
    public void popupDismiss() {
        // Only the latest popup from showPopup is tracked, and calling this when nothing is
        // showing does nothing.
        if (operatePopup != null && operatePopup.isShowing()) {
            operatePopup.dismiss();
        }
    }

}
