/*
 * A prompt that cannot be cancelled, with a verify button and a cancel button whose click handlers
 * come from the caller. The verify button always gets the supplied listener. The cancel button
 * gets the supplied cancel listener, or a handler that dismisses the dialog when none is given. An
 * optional showInCase hook runs right after each show().
 */
package com.dorlavan.android.neixun.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlavan.android.neixun.R;

public class ExamingVerifyFaceDialog extends BaseDialog<ExamingVerifyFaceDialog> {
    private showInCase mShowInCase;
    private View.OnClickListener onClickListener;

    public ExamingVerifyFaceDialog(Context context, View.OnClickListener onClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        // The back key and outside touches cannot close the dialog, so only the buttons can.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
    /**
     * Stays null in the two-argument form, and that makes onCreateView attach a plain dismiss to
     * the cancel button.
     */
    private View.OnClickListener onCancelClickListener = null;
    public ExamingVerifyFaceDialog(Context context, View.OnClickListener onClickListener, View.OnClickListener onCancelClickListener) {
        super(context);
        this.onClickListener = onClickListener;
        this.onCancelClickListener = onCancelClickListener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ExamingVerifyFaceDialog(Context context, View.OnClickListener onClickListener, View.OnClickListener onCancelClickListener, showInCase mShowInCase) {
        super(context);
        this.onClickListener = onClickListener;
        this.onCancelClickListener = onCancelClickListener;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.mShowInCase=mShowInCase;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_examing_verify_face, null);
        // The verify listener is attached exactly as given, so the dialog does not dismiss itself
        // on verify; the listener must close it if needed.
        view.findViewById(R.id.btn_verify).setOnClickListener(onClickListener);
        if (onCancelClickListener == null) {
            view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        } else {
            // A supplied cancel listener replaces the built-in dismiss, so it must close the
            // dialog itself if needed.
            view.findViewById(R.id.btn_cancel).setOnClickListener(onCancelClickListener);
        }

        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Width is 0.768 of BaseDialog's reference width, the same as in the other face dialogs.
        widthScale(0.768f);
    }
    @Override
    public void show() {
        super.show();
        // Only the four-argument constructor sets this hook, and it runs after super.show().
        if (mShowInCase!=null){
            mShowInCase.showFaceDialogAfter();
        }

    }

    public interface showInCase{
        void showFaceDialogAfter();

    }
}
