package com.dorlavan.android.neixun.net;

/**
 * These are failure codes for onFailure.
 */
public class HttpFailureCode {
    public static final int NORMAL = 1000;//一般错误
    public static final int SOCKET_TIME_OUT = 1001;//请求超时
    public static final int SOCKET = 1002;//连接错误
    public static final int JSONERROR = 1003; //解析异常
}
