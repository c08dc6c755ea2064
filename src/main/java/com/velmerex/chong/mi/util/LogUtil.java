/*
 * Writes info-level log lines, all under one fixed tag.
 */
package com.velmerex.chong.mi.util;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
    private static final String TAG = "MiAd";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
