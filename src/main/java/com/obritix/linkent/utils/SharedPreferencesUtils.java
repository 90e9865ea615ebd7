/*
 * Wraps the private "linkend" SharedPreferences file in a singleton created on first use, with
 * readers for the token, an error message and values under keys the caller supplies. The static
 * linkend field is assigned only inside getInstance, so getInstance must run before any read,
 * including direct use of linkend.
 */
package com.obritix.linkent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.obritix.linkent.app.App;

/**
 * SharedPreferences工具类
 */

public class SharedPreferencesUtils {

    private static SharedPreferencesUtils mInstance;
    public static SharedPreferences linkend;

    private SharedPreferencesUtils() {
    }

    public static SharedPreferencesUtils getInstance() {
        if (mInstance == null) {
            synchronized (SharedPreferencesUtils.class) {
                if (mInstance == null) {
                    mInstance = new SharedPreferencesUtils();
                    linkend = App.mContext.getSharedPreferences("linkend", Context.MODE_PRIVATE);
                }
            }
        }
        return mInstance;
    }


    public String getToken() {
        // A missing key reads as an empty string here and in the other string readers, while
        // getType defaults to 10.
        return linkend.getString("token", "");
    }


    public void SPClear() {

        SharedPreferences.Editor editor = linkend.edit();
        editor.clear();
        // commit writes synchronously on the calling thread and removes every key, the token
        // included.
        editor.commit();
    }
    public String getPhone(String key) {
        return linkend.getString(key, "");
    }
    public int getType(String key) {
        return linkend.getInt(key, 10);
    }
    public String error() {
        return linkend.getString("errorMessage", "");
    }
}
