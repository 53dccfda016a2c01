/*
 * Adapts a Retrofit callback for LHResponse bodies to an OnResponseListener, turning server codes
 * and transport errors into a success call or a failure code plus message. Both Retrofit entry
 * points end in onRequestFinish, which drops the request's tag from RetrofitManager, stops the
 * shared loader when enabled, and logs the user out when the body carried code -1 or -2. Failures
 * go through dealFaliure, which may toast before forwarding to the listener.
 */
package com.dorlavan.android.neixun.net.callback;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.Toast;

import com.blankj.ALog;
import com.google.gson.JsonSyntaxException;
import com.dorlavan.android.neixun.MyApplication;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.net.HttpFailureCode;
import com.dorlavan.android.neixun.net.LHLoader;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.RetrofitManager;

import java.net.SocketException;
import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RequestCallbacks<T> implements Callback<LHResponse<T>> {

    private String tag;
    /**
     * May be null; then nothing is dispatched, but cleanup in onRequestFinish still runs.
     */
    private final OnResponseListener<T> onResponseListener;

    /**
     * Both flags stay true when the two-argument constructor is used.
     */
    private boolean isShowFailureMsg = true;
    private boolean isShowLoading = true;

    public RequestCallbacks(String tag, OnResponseListener<T> onResponseListener) {
        this.tag = tag;
        this.onResponseListener = onResponseListener;
    }
    public RequestCallbacks(String tag, OnResponseListener<T> onResponseListener,boolean isShowFailureMsg, boolean isShowLoading) {
        this.tag = tag;
        this.onResponseListener = onResponseListener;
        this.isShowFailureMsg = isShowFailureMsg;
        this.isShowLoading = isShowLoading;
    }

    @Override
    public void onResponse(@NonNull Call<LHResponse<T>> call, @NonNull Response<LHResponse<T>> response) {
        // Set only for body codes -1 and -2, and read after cleanup to trigger logout.
        boolean isHasNoUser = false;
        if (response.isSuccessful()) {
            if (call.isExecuted() && onResponseListener != null) {
                LHResponse<T> result = response.body();
                // A null body produces no listener callback at all; only cleanup follows.
                if (result != null) {
                    if (result.code == 1) {
                        onResponseListener.onSuccess(result);
                    } else {
                        // Codes -1 and -2 skip the listener entirely, so the caller gets neither
                        // onSuccess nor onFailure for them.
                        if (result.code == -1) {
                            isHasNoUser = true;
                        }else if(result.code == -2) {
                            isHasNoUser = true;
                        }else {
                            // Any other code, e.g. 0 with message "x", becomes onFailure(NORMAL,
                            // "x") with no toast, leaving display to the listener.
                            dealFaliure(HttpFailureCode.NORMAL, result.message);
                        }
                    }
                }
            }
        } else if (onResponseListener != null) {
            // A non-2xx HTTP status is reported with the SOCKET code and a generic network-error
            // message.
            dealFaliure(HttpFailureCode.SOCKET, "网络请求出错");
        }
        // Runs on every path, so the tag is removed and the loader stopped even when no callback
        // fired.
        onRequestFinish(isHasNoUser);
    }


    @Override
    public void onFailure(@NonNull Call<LHResponse<T>> call, @NonNull Throwable t) {
        // A cancelled call reports nothing to the listener, though it is still logged and cleaned
        // up.
        if (!call.isCanceled() && onResponseListener != null) {
            if (t instanceof SocketTimeoutException) {
                dealFaliure(HttpFailureCode.SOCKET_TIME_OUT, "网络请求超时");
            } else if (t instanceof SocketException) {
                dealFaliure(HttpFailureCode.SOCKET, "网络请求无响应，请检查网络链接");
            }else if (t instanceof JsonSyntaxException) {
                dealFaliure(HttpFailureCode.JSONERROR, "数据解析失败");
            }else {
                dealFaliure(HttpFailureCode.SOCKET, "网络请求出错");
            }
        }
        ALog.e(t);
        onRequestFinish();
    }

    /**
     * Callers check onResponseListener for null first, since the forward below dereferences it.
     */
    private void dealFaliure(int code, String msg) {
        // NORMAL failures carry server messages and are never toasted here; other codes toast only
        // when enabled and the message is non-empty.
        if (isShowFailureMsg && !TextUtils.isEmpty(msg)&& code != HttpFailureCode.NORMAL) {
            Toast.makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();

        }
        onResponseListener.onFailure(code, msg);
    }

    private void onRequestFinish() {
        onRequestFinish(false);
    }

    /**
     * Logout runs after the tag is removed and the loader stopped.
     */
    private void onRequestFinish(boolean isHasNoUser) {
        RetrofitManager.getInstance().remove(tag);
        if (isShowLoading) {
            LHLoader.stopLoading();
        }
        if(isHasNoUser){
            AppData.quitLogin(MyApplication.getInstance());
        }
    }
}
