/*
 * A one-message dialog with a confirm button and an optional close icon. The four constructors
 * choose which of these are set: closability, confirm-button text and a hook run after show.
 * Anything not set keeps its default, which is a visible close icon, the layout's own button text
 * and no hook. onCreateView only looks up the views. setUiBeforShow fills them, sets cancelability
 * and attaches the click handlers.
 */
package com.dorlavan.android.neixun.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlavan.android.neixun.R;

public class CommonDialog extends BaseDialog<CommonDialog> {
    private TextView tvContent;
    private Button btnConfirm;
    private ImageView imgClose;
    /**
     * Defaults to true, so the three-argument constructor gives a dialog that can be closed.
     */
    private boolean isCloseVisiable = true;
    /**
     * Null means the confirm button keeps the text set in the layout.
     */
    private String rightTip = null;
    private final String content;
    private final OnBtnConfirmListener onBtnConfirmListener;
    /**
     * Only the five-argument constructor sets this field. Otherwise it stays null and show() skips
     * the hook.
     */
    private showLocationDialog mShowLocationDialog;

    public CommonDialog(Context context, String content, OnBtnConfirmListener onBtnConfirmListener) {
        super(context);
        this.content = content;
        this.onBtnConfirmListener = onBtnConfirmListener;

    }


    public CommonDialog(Context context, String content, boolean isCloseVisiable, OnBtnConfirmListener onBtnConfirmListener) {
        super(context);
        this.isCloseVisiable = isCloseVisiable;
        this.content = content;
        this.onBtnConfirmListener = onBtnConfirmListener;

    }
    public CommonDialog(Context context, String content, boolean isCloseVisiable,
                        OnBtnConfirmListener onBtnConfirmListener,showLocationDialog mShowLocationDialog) {
        super(context);
        this.isCloseVisiable = isCloseVisiable;
        this.content = content;
        this.onBtnConfirmListener = onBtnConfirmListener;
        this.mShowLocationDialog = mShowLocationDialog;
    }

    public CommonDialog(Context context, String content, boolean isCloseVisiable, String rightBtn, OnBtnConfirmListener onBtnConfirmListener) {
        super(context);
        this.isCloseVisiable = isCloseVisiable;
        this.content = content;
        this.onBtnConfirmListener = onBtnConfirmListener;
        this.rightTip = rightBtn;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_common_layout, null);
        tvContent = view.findViewById(R.id.tv_content);
        btnConfirm = view.findViewById(R.id.btn_confirm);
        imgClose = view.findViewById(R.id.img_close);
        return view;
    }

    @Override
    public void show() {
        super.show();
        // The hook runs after super.show() returns, on every call to show().
        if (mShowLocationDialog!=null){
            mShowLocationDialog.showLocationDialogAfter();
        }
    }

    @Override
    public void setUiBeforShow() {
        widthScale(0.77f);
        tvContent.setText(content);
        if(rightTip !=null){
            btnConfirm.setText(rightTip);
        }
        // Both branches pass the same flag, so hiding the icon also stops the back key and outside
        // touches from closing the dialog. INVISIBLE keeps the icon's space in the layout.
        if (isCloseVisiable) {
            imgClose.setVisibility(View.VISIBLE);
            setCancelable(isCloseVisiable);
            setCanceledOnTouchOutside(isCloseVisiable);
        } else {
            imgClose.setVisibility(View.INVISIBLE);
            setCancelable(isCloseVisiable);
            setCanceledOnTouchOutside(isCloseVisiable);
        }
        // The close icon dismisses the dialog without calling onConfirm.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs first and the dismiss comes after it. A null listener just
                // closes the dialog.
                if (onBtnConfirmListener != null) {
                    onBtnConfirmListener.onConfirm();
                }
                dismiss();
            }
        });
    }
    /**
     * Callback that show() calls after the base show has run.
     */
    public interface showLocationDialog{
        void showLocationDialogAfter();
    }
}
