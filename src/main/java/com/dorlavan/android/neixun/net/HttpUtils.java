package com.dorlavan.android.neixun.net;

import android.content.Context;

import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.net.callback.OnUploadResponse;
import com.dorlavan.android.neixun.net.callback.RequestCallbacks;
import com.dorlavan.android.neixun.net.callback.UpLoadCallBacks;

import retrofit2.Call;

public class HttpUtils {

    /**
     * 在后台请求数据，不带LoadingDialog动画
     */
    public static <T> void sendRequestInBack(String url, Call<LHResponse<T>> call, OnResponseListener<T> onResponseListener) {
        // Registered before enqueue so RetrofitManager.cancel can reach the call while it is in
        // flight. A second request with the same url replaces the earlier entry, which can then no
        // longer be cancelled there.
        RetrofitManager.getInstance().add(url, call);
        call.enqueue(getResponseListener(url, onResponseListener));
    }

    /**
     * 请求数据过程中显示LoadingDialog动画
     */
    public static <T> void sendRequestShowProgress(String url, Context context, Call<LHResponse<T>> call, OnResponseListener<T> onResponseListener) {
        RetrofitManager.getInstance().add(url, call);
        // Each request opens its own dialog, and LHLoader.stopLoading closes all of them together.
        LHLoader.showLoading(context);
        call.enqueue(getResponseListener(url, onResponseListener));
    }

    /**
     * 上传文件
     */
    public static void sendUpLoadRequest(String url, Context context, Call<String> call, OnUploadResponse onUploadResponse) {
        RetrofitManager.getInstance().add(url, call);
        LHLoader.showLoading(context);
        call.enqueue(new UpLoadCallBacks(url, onUploadResponse, true, true));
    }

    private static <T> RequestCallbacks<T> getResponseListener(String url, OnResponseListener<T> response) {
        return new RequestCallbacks<>(url, response, true, true);
    }


}
