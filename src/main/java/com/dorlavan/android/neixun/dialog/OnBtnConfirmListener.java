/*
 * The single callback that CommonDialog calls when its confirm button is pressed, just before it
 * dismisses.
 */
package com.dorlavan.android.neixun.dialog;

public interface OnBtnConfirmListener {
    void onConfirm();
}
