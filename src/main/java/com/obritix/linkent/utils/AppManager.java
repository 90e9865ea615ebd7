/*
 * Tracks open activities in one static stack. BaseActivity pushes each activity on create and
 * removes it on finish and on destroy, so the top is the newest activity that is still registered.
 * finishActivity removes one activity and finishes it, and AppExit does this newest first until
 * the stack is empty. It also reports the app's version name, the device model and the OS release.
 */
package com.obritix.linkent.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Stack;

/**
 * 管理Activity栈
 */
public class AppManager {
    /**
     * Static and shared by the whole process. AppTestCase calls AppExit after each test so that
     * the next test starts with an empty stack.
     */
    private static Stack<Activity> activityStack = new Stack<>();
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * The activity on top of the stack, or null when none is open.
     */
    public Activity currentActivity() {
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            // Removed before finish is called. For a BaseActivity, whose finish removes it again,
            // the second removal finds nothing, and the stack still shrinks by exactly one entry.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * Finishes every activity; the process itself is left to the system.
     */
    public void AppExit(Context context) {
        // Each pass removes one entry, so the loop ends after as many passes as there were
        // entries; an activity added twice is removed one entry per pass.
        while (!activityStack.isEmpty()) {
            finishActivity(activityStack.lastElement());
        }
    }

    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package yields an empty string instead of an exception.
            return "";
        }
    }

    public String getSystemModel() {
        return Build.MODEL;
    }

    public String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
