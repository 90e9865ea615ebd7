/*
 * Stand-in for the JPushInterface of the JPush push SDK, which no registry serves: keeps the push
 * alias in memory, with no network. A push reaches the app as a broadcast routed by the manifest
 * to LinkentReceiver, its JSON message in the extra EXTRA_EXTRA.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /**
     * Intent extra holding the JSON message of a push.
     */
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private static volatile String sAlias;

    /**
     * Makes alias the name pushes for this device are addressed to; sequence is the caller's
     * request number.
     */
    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    /**
     * Removes the alias, so no push is addressed to this device by name.
     */
    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    /**
     * The alias set last, or null when none is set.
     */
    public static String getAlias(Context context) {
        return sAlias;
    }
}
