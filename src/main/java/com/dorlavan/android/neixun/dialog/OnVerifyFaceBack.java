/*
 * Callbacks from the two face dialogs, each called after the dialog has cancelled itself.
 */
package com.dorlavan.android.neixun.dialog;

public interface OnVerifyFaceBack {
    void onConfirm();

    void onCancel();
}
