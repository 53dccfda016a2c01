/*
 * Adapts a Retrofit callback for plain-string upload responses to an OnUploadResponse, sorting
 * results into success or a failure code with message. Every path finishes in onRequestFinish,
 * which removes the request's tag from RetrofitManager and stops the shared loader when that is
 * enabled. Failures pass through dealFaliure, which can toast before forwarding. Unlike the typed
 * callback, no body content triggers logout.
 */
package com.dorlavan.android.neixun.net.callback;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.ALog;
import com.google.gson.JsonSyntaxException;
import com.dorlavan.android.neixun.MyApplication;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHLoader;
import com.dorlavan.android.neixun.net.RetrofitManager;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpLoadCallBacks implements Callback<String> {

    private String tag;
    /**
     * May be null; then nothing is dispatched but cleanup still runs.
     */
    private final OnUploadResponse onResponseListener;

    private boolean isShowFailureMsg = true;
    private boolean isShowLoading = true;

    public UpLoadCallBacks(String tag, OnUploadResponse onResponseListener) {
        this.tag = tag;
        this.onResponseListener = onResponseListener;
    }
    public UpLoadCallBacks(String tag, OnUploadResponse onResponseListener, boolean isShowFailureMsg, boolean isShowLoading) {
        this.tag = tag;
        this.onResponseListener = onResponseListener;
        this.isShowFailureMsg = isShowFailureMsg;
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void onResponse(@NonNull Call<String> call, @NonNull Response<String> response) {
        if (response.isSuccessful()) {
            if (call.isExecuted() && onResponseListener != null) {
                String result = response.body();
                // A null body yields no callback, only cleanup.
                if (result != null) {
                    // An empty string counts as failure with code NORMAL, so no toast appears; the
                    // listener receives the message.
                    if (TextUtils.isEmpty(result)) {
                        dealFaliure(HttpFailureCode.NORMAL, "上传失败");
                    } else {
                        onResponseListener.onSuccess(result);
                    }
                }
            }
        } else if (onResponseListener != null) {
            // A non-2xx status becomes a SOCKET failure with a generic message.
            dealFaliure(HttpFailureCode.SOCKET, "网络请求出错");
        }
        // Always reached, so the tag is released whatever the outcome.
        onRequestFinish();
    }


    @Override
    public void onFailure(@NonNull Call<String> call, @NonNull Throwable t) {
        // Cancelled calls are silent toward the listener but still logged and cleaned up.
        if (!call.isCanceled() && onResponseListener != null) {
            if (t instanceof SocketTimeoutException) {
                dealFaliure(HttpFailureCode.SOCKET_TIME_OUT, "网络请求超时");
            } else if (t instanceof SocketException) {
                dealFaliure(HttpFailureCode.SOCKET, "网络请求无响应，请检查网络链接");
            }else if (t instanceof JsonSyntaxException) {
                dealFaliure(HttpFailureCode.JSONERROR, "json数据解析异常");
            }else {
                dealFaliure(HttpFailureCode.SOCKET, "网络请求出错");
            }
        }
        ALog.e(t);
        onRequestFinish();
    }

    /**
     * Relies on callers having checked the listener for null.
     */
    private void dealFaliure(int code, String msg) {
        // Toasts only when enabled, the message is non-empty and the code is not NORMAL.
        if (isShowFailureMsg && !TextUtils.isEmpty(msg)&& code != HttpFailureCode.NORMAL) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();

        }
        onResponseListener.onFailure(code, msg);
    }

    private void onRequestFinish() {
        RetrofitManager.getInstance().remove(tag);
        if (isShowLoading) {
            LHLoader.stopLoading();
        }

    }
}
