/*
 * Provides two separately cached loading dialogs, each tied to the activity that AppManager
 * reports as current, showing a looping frame animation. getInstance and getInstance2 rebuild
 * their dialog whenever the current activity differs from the one it was built with, so a cached
 * dialog is never reused across activities. Because they are separate objects, both dialogs can be
 * shown at once.
 */
package com.obritix.linkent.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obritix.linkent.R;

/**
 * 等待dialog
 */

public class WaitDialog extends Dialog {
    private Context currentContext;
    public static WaitDialog mInstance;
    public static WaitDialog mInstance2;

    @BindView(R.id.ivBackGround)
    ImageView ivBackGround;
    @BindView(R.id.ivProgress)
    ImageView ivProgress;

    /**
     * The activity is compared by reference, and the same check is repeated inside the lock so two
     * threads cannot both build a dialog.
     */
    public static WaitDialog getInstance() {
        if (mInstance == null || mInstance.currentContext != AppManager.getAppManager().currentActivity()) {
            synchronized (WaitDialog.class) {
                if (mInstance == null || mInstance.currentContext != AppManager.getAppManager().currentActivity()) {
                    mInstance = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
                }
            }
        }
        return mInstance;
    }

    public static WaitDialog getInstance2() {
        if (mInstance2 == null || mInstance2.currentContext != AppManager.getAppManager().currentActivity()) {
            synchronized (WaitDialog.class) {
                if (mInstance2 == null || mInstance2.currentContext != AppManager.getAppManager().currentActivity()) {
                    mInstance2 = new WaitDialog(AppManager.getAppManager().currentActivity(), R.style.waitDialog);
                }
            }
        }
        return mInstance2;
    }

    /**
     * R.style.waitDialog is always applied. currentContext is still null at this point, so the
     * check always passes and the context is recorded.
     */
    public WaitDialog(@NonNull Context context, int style) {
        super(context, R.style.waitDialog);
        if (currentContext == null) {
            this.currentContext = context;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popup_wite);
        // Binding must come after setContentView so the views exist, and it fills ivBackGround and
        // ivProgress.
        ButterKnife.bind(this);
        // Outside touches are ignored, but the back key is not intercepted, so back still cancels
        // the dialog by Dialog's default behaviour.
        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        ivProgress.setImageResource(R.drawable.logding_anim);
        // The cast needs logding_anim to be an animation-list drawable, and start begins its frame
        // loop.
        AnimationDrawable drawable = (AnimationDrawable) ivProgress.getDrawable();
        drawable.start();
    }
}
