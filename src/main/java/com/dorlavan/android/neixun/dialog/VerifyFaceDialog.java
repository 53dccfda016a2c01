/*
 * A two-button prompt in which each button first cancels the dialog and then calls the matching
 * OnVerifyFaceBack method, if a callback was given.
 */
package com.dorlavan.android.neixun.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlavan.android.neixun.R;

public class VerifyFaceDialog extends BaseDialog<VerifyFaceDialog> implements View.OnClickListener {
    private final OnVerifyFaceBack verifyFaceBack;

    public VerifyFaceDialog(Context context, OnVerifyFaceBack verifyFaceBack) {
        super(context);
        this.verifyFaceBack = verifyFaceBack;
    }

    @Override
    public View onCreateView() {
        // Inflates dialog_verify_face. FirstVerifyFaceDialog has the same logic with its own
        // layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verify_face, null);
        view.findViewById(R.id.btn_verify).setOnClickListener(this);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Width is 0.768 of BaseDialog's reference width.
        widthScale(0.768f);
    }

    /**
     * Any id other than the two buttons falls through the switch and has no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                cancel();
                if (verifyFaceBack != null) {
                    verifyFaceBack.onCancel();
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
