/*
 * A dialog with a message, a close icon and two buttons whose labels the caller supplies. The
 * constructor only stores the text and the listener. onCreateView inflates the layout and routes
 * all three clicks to onClick, and then setUiBeforShow fills in the texts, so the views exist
 * before they are written.
 */
package com.dorlavan.android.neixun.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;
import com.dorlavan.android.neixun.R;

public class CommTwoBtnDialog extends BaseDialog<CommTwoBtnDialog> implements View.OnClickListener {
    private TextView tvContent;
    private TextView tvLeft;
    private TextView tvRight;
    private final String content;
    private final OnCommChooseListener onCommChooseListener;
    private final String leftBtn;
    private final String rightBtn;

    public CommTwoBtnDialog(Context context,String content,String leftBtn,String rightBtn,OnCommChooseListener onCommChooseListener) {
        super(context);
        this.content = content;
        this.leftBtn = leftBtn;
        this.rightBtn = rightBtn;
        this.onCommChooseListener = onCommChooseListener;
    }

    @Override
    public View onCreateView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comm_two_btn, null);
        tvContent = view.findViewById(R.id.tv_content);
        tvLeft = view.findViewById(R.id.tv_left);
        tvRight = view.findViewById(R.id.tv_right);
        view.findViewById(R.id.img_close).setOnClickListener(this);
        tvLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        return view;
    }

    @Override
    public void setUiBeforShow() {
        // Sets the dialog width to 0.77 of the width that BaseDialog scales against.
        widthScale(0.77f);
        tvContent.setText(content);
        tvLeft.setText(leftBtn);
        tvRight.setText(rightBtn);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The close icon only cancels the dialog, so neither listener method is called.
            case R.id.img_close:
                cancel();
                break;
            case R.id.tv_left:
                if (onCommChooseListener != null) {
                    // The left button maps to onCancle and the right button to onConfirm. The
                    // listener runs before cancel(), and a null listener just closes the dialog.
                    onCommChooseListener.onCancle();
                }
                cancel();
                break;
            case R.id.tv_right:
                if (onCommChooseListener != null) {
                    onCommChooseListener.onConfirm();
                }
                cancel();
                break;
        }
    }
}
