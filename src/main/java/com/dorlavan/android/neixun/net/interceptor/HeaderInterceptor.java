package com.dorlavan.android.neixun.net.interceptor;

import com.dorlavan.android.neixun.base.AppData;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 描述：请求头拦截器，每个请求都带上已保存的用户 token（未登录时为空串）
 */
public class HeaderInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("token", AppData.getUserToken())
                .build();
        return chain.proceed(request);
    }
}
