/*
 * A two-button prompt that closes on either button and then reports which one was pressed through
 * OnVerifyFaceBack.
 */
package com.dorlavan.android.neixun.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlavan.android.neixun.R;

public class FirstVerifyFaceDialog extends BaseDialog<FirstVerifyFaceDialog> implements View.OnClickListener {
    private final OnVerifyFaceBack verifyFaceBack;

    public FirstVerifyFaceDialog(Context context, OnVerifyFaceBack verifyFaceBack) {
        super(context);
        this.verifyFaceBack = verifyFaceBack;
    }

    @Override
    public View onCreateView() {
        // Inflates its own layout. Apart from that, the logic matches VerifyFaceDialog.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_verify_face_first, null);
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
     * cancel() runs before the callback, which is the reverse of the order in CommTwoBtnDialog. A
     * null callback just closes the dialog.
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
