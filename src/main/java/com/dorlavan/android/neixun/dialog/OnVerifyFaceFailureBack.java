/*
 * The three callbacks that VerifyFaceFailureDialog calls after closing, one for each button.
 */
package com.dorlavan.android.neixun.dialog;

public interface OnVerifyFaceFailureBack {
    void onConfirm();

    void onCancel();

    void onModifyHeader();
}
