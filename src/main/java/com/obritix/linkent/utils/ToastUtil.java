/*
 * Shows a short toast through App.mContext, so App.onCreate must have run before this is called.
 */
package com.obritix.linkent.utils;

import android.widget.Toast;

import com.obritix.linkent.app.App;

public class ToastUtil {
    public static void CustomTimeToast(String message) {
        Toast.makeText(App.mContext, message, Toast.LENGTH_SHORT).show();
    }
}
