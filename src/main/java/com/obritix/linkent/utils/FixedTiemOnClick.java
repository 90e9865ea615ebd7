package com.obritix.linkent.utils;

/**
 * 防止快速重复点击
 */
public class FixedTiemOnClick {
    private static final int MIN_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * True unless it was called less than MIN_DELAY_TIME ms before.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean flag = currentClickTime - lastClickTime >= MIN_DELAY_TIME;
        lastClickTime = currentClickTime;
        return flag;
    }
}
