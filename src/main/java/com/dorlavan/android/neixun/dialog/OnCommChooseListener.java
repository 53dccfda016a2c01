/*
 * Callbacks from CommTwoBtnDialog: onConfirm for the right button and onCancle for the left.
 */
package com.dorlavan.android.neixun.dialog;

public interface OnCommChooseListener {
    void onConfirm();

    void onCancle();
}
