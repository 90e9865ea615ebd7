package com.obritix.linkent.app;

import android.app.Application;
import android.content.Context;

import com.obritix.linkent.network.NetWorkUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

public class App extends Application {
    public static Context mContext;
    /**
     * Name of the car park last opened from the home list.
     */
    public static String PreName;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
        NetWorkUtil.init();
        // An uncaught crash is kept under errorMessage; HomeActivity posts it to LOGS at its next start.
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer));
                mContext.getSharedPreferences("linkend", Context.MODE_PRIVATE).edit()
                        .putString("errorMessage", writer.toString()).commit();
                if (previous != null) {
                    previous.uncaughtException(thread, throwable);
                }
            }
        });
    }
}
