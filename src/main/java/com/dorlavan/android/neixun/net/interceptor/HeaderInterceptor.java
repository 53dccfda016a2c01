package com.dorlavan.android.neixun.net.interceptor;

/**
 * 描述：请求拦截器，即 FormInterceptor：表单请求都带上 userId
 */
public class HeaderInterceptor extends FormInterceptor {
}
