/*
 * Thin wrapper that passes an info-level message with its tag straight to Android's Log.i.
 */
package com.dorlavan.android.neixun.util;

import android.util.Log;

/**
 * 描述 : 日志输出
 */
public class Logger {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
