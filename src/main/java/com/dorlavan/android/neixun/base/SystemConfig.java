/*
 * Holds the switch between the test and online servers, plus the base API and image URLs.
 */
package com.dorlavan.android.neixun.base;

/**
 * 描述 : 系统参数
 */
public class SystemConfig {

    //true是测试库 false是正式库
    public  static final boolean IS_TEST = false;
    public static final String ONLINE_BASE_URL ="http://online.example/";
    public static final String ONLINE_IMG_URL ="";
    public static final String TEST_BASE_URL = "http://test.example/";
    /**
     * Not final, so other code can change it at runtime; it starts with the same value as
     * ONLINE_BASE_URL.
     */
    public static String BASE_URL = "http://online.example/";
    public static String BASE_IMG_URL = "";

}
