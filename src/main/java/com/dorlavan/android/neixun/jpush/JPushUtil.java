/*
 * A thin static helper that registers a push alias with JPush.
 */
package com.dorlavan.android.neixun.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * 极光推送工具
 */
public class JPushUtil {

    /**
     * JPush returns this sequence number in its result callback; every call passes the same value,
     * 1.
     */
    private static final int SEQUENCE = 1;

    /**
     * 以用户 id 为别名注册推送
     */
    public static void setAlias(Context context, String alias) {
        JPushInterface.setAlias(context, SEQUENCE, alias);
    }
}
