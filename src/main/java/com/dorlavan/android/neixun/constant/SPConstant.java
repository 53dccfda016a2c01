/*
 * String keys for SharedPreferences entries. A value stored under one key can be read back only
 * with the same constant.
 */
package com.dorlavan.android.neixun.constant;

/**
 * <p>描述：SharePreference 配置参数
 */

public class SPConstant {
    //用记id
    public final static String USER_ID = "userId";
    //用记账号
    public final static String USER_ACCOUNT = "userAccount";

    public final static String USER_TOKEN = "userToken";
    //用户手机号
    public final static String USER_PHONE = "userPhone";

    public final static String IS_FIRST = "isFirst";





}
