package com.dorlavan.android.neixun.net;

/**
 * 服务器统一返回格式：code 为 1 表示成功，否则 message 为说明；data 为数据
 */
public class LHResponse<T> {
    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }
}
