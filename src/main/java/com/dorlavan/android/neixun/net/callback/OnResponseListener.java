/*
 * Callback contract for typed requests: success receives the whole wrapped response, failure
 * receives a code and message.
 */
package com.dorlavan.android.neixun.net.callback;

import com.dorlavan.android.neixun.net.LHResponse;

public interface OnResponseListener<T> {

    public void onSuccess(LHResponse<T> result);

    public void onFailure(int errorCode, String errorMsg);

}
