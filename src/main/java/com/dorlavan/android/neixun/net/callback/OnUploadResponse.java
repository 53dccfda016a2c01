/*
 * Callback contract for uploads: success receives the raw response string.
 */
package com.dorlavan.android.neixun.net.callback;

public interface OnUploadResponse {

    public void onSuccess(String result);

    public void onFailure(int errorCode, String errorMsg);

}
