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
    public static <T> void sendRequestInBack(String tag, Call<LHResponse<T>> call, OnResponseListener<T> onResponseListener) {
        // Registered before enqueue so RetrofitManager.cancel can reach the call while it is in
        // flight. A second request with the same tag replaces the earlier entry, which can then no
        // longer be cancelled there.
        RetrofitManager.getInstance().add(tag, call);
        call.enqueue(getResponseListener(tag, onResponseListener));
    }

    /**
     * 请求数据过程中显示LoadingDialog动画
     */
    public static <T> void sendRequestShowProgress(String tag, Context context, Call<LHResponse<T>> call, OnResponseListener<T> onResponseListener) {
        RetrofitManager.getInstance().add(tag, call);
        // Each request opens its own dialog, and LHLoader.stopLoading closes all of them together.
        LHLoader.showLoading(context);
        call.enqueue(getResponseListener(tag, onResponseListener));
    }

    /**
     * 上传文件
     */
    public static void sendUpLoadRequest(String tag, Context context, Call<String> call, OnUploadResponse onUploadResponse) {
        RetrofitManager.getInstance().add(tag, call);
        LHLoader.showLoading(context);
        call.enqueue(new UpLoadCallBacks(tag, onUploadResponse, true, true));
    }

    private static <T> RequestCallbacks<T> getResponseListener(String tag, OnResponseListener<T> onResponseListener) {
        return new RequestCallbacks<>(tag, onResponseListener, true, true);
    }


}
