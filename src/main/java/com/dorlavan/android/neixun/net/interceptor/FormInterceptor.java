/*
 * Rewrites every form-encoded request so it carries a userId field, copying the original pairs in
 * order and appending AppData's user id when no field is named exactly "userId". Requests whose
 * body is not a FormBody, including body-less ones, pass through untouched.
 */
package com.dorlavan.android.neixun.net.interceptor;

import com.dorlavan.android.neixun.base.AppData;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述：请求拦截器
 */

public class FormInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();
        RequestBody body = request.body();

        if (body instanceof FormBody) {
            FormBody originalBody = (FormBody) body;
            FormBody.Builder formBody = new FormBody.Builder();//创建表单请求体
            boolean isHasUserId = false;
            // An empty form skips the copy, so it ends up holding only the added userId.
            if (originalBody.size() != 0) {

                //遍历原来的body,取出原有的键值对
                for (int i = 0; i < originalBody.size(); i++) {
                    String name = originalBody.name(i);
                    String value = originalBody.value(i);
                    formBody.add(name, value);

                    // A caller-supplied userId is kept as sent, and no second one is appended.
                    if("userId".equals(name)){
                        isHasUserId = true;
                    }
                }
            }
            String timestamp = String.valueOf(System.currentTimeMillis()/1000);

            //添加额外的参数
            if(!isHasUserId){
                // Example: a form {a=1} becomes {a=1, userId=<stored id>}.
                formBody.add("userId",String.valueOf(AppData.getUserId()));

            }
            // The rebuilt body is attached with post(), so the forwarded request uses POST.
            request = requestBuilder.post(formBody.build()).build();
        }

        return chain.proceed(request);
    }
}
