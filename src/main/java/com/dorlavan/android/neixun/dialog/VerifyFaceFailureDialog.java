/*
 * A three-button prompt in which each button cancels the dialog and then calls its own
 * OnVerifyFaceFailureBack method, if a callback was set.
 */
package com.dorlavan.android.neixun.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlavan.android.neixun.R;

public class VerifyFaceFailureDialog extends BaseDialog<VerifyFaceFailureDialog> implements View.OnClickListener {
    private final OnVerifyFaceFailureBack verifyFaceBack;

    public VerifyFaceFailureDialog(Context context, OnVerifyFaceFailureBack verifyFaceBack) {
        super(context);
        this.verifyFaceBack = verifyFaceBack;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verify_face_failure, null);
        view.findViewById(R.id.btn_verify).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        // All three buttons share this class as their click handler and are told apart by id in
        // onClick.
        view.findViewById(R.id.btn_modify_header).setOnClickListener(this);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Width is 0.768 of BaseDialog's reference width.
        widthScale(0.768f);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                if (verifyFaceBack != null) {
                    verifyFaceBack.onCancel();
                }
                break;
            // btn_modify_header maps to onModifyHeader, the one callback that the other face
            // dialogs do not have.
            case R.id.btn_modify_header:
                cancel();
                if (verifyFaceBack != null) {
                    verifyFaceBack.onModifyHeader();
                }
                break;
            case R.id.btn_verify:
                cancel();
                if (verifyFaceBack != null) {
                    verifyFaceBack.onConfirm();
                }
                break;
        }
    }
}
