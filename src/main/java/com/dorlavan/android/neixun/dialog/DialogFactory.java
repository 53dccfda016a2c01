/*
 * Static helpers that build each dialog type and, in every helper except one, show it at once.
 * Each helper returns the instance so the caller can keep it or dismiss it later.
 */
package com.dorlavan.android.neixun.dialog;

import android.content.Context;

import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;

import java.util.List;

public class DialogFactory {

    public static CommonDialog showCommonDialog(Context context, String content,boolean isColseVisiable,OnBtnConfirmListener onBtnConfirmListener) {
        CommonDialog dialog = new CommonDialog(context, content,isColseVisiable, onBtnConfirmListener);
        dialog.show();
        return dialog;
    }
    /**
     * Unlike the other helpers, this overload builds the dialog but does not show it. The caller
     * must call show() itself, and that call then runs the showLocationDialog hook.
     */
    public static CommonDialog showCommonDialog(Context context, String content,boolean isColseVisiable,OnBtnConfirmListener onBtnConfirmListener,CommonDialog.showLocationDialog mShowLocationDialog) {
        return new CommonDialog(context, content,isColseVisiable, onBtnConfirmListener,mShowLocationDialog);
    }

    /**
     * The confirm button shows rigntBtn instead of the text set in the layout.
     */
    public static CommonDialog showOneButtonDialog(Context context, String content,boolean isColseVisiable,String rigntBtn, OnBtnConfirmListener onBtnConfirmListener) {
        CommonDialog dialog = new CommonDialog(context, content,isColseVisiable, rigntBtn, onBtnConfirmListener);
        dialog.show();
        return dialog;
    }
    /**
     * The three-argument form relies on CommonDialog's default, so the close icon is visible and
     * the dialog can be cancelled.
     */
    public static CommonDialog showCommonDialog(Context context, String content,OnBtnConfirmListener onBtnConfirmListener) {
        CommonDialog dialog = new CommonDialog(context, content, onBtnConfirmListener);
        dialog.show();
        return dialog;
    }

    /**
     * TheirPapersDialog builds its list and click handlers in its own constructor, so show() here
     * only displays it.
     */
    public static TheirPapersDialog showTheirPaperDialog(Context context, List<ExamBean.ExamDataBean> minQuestionBeans, TheirPapersDialog.OnPaperDialogListener onPaperDialogListener) {
        TheirPapersDialog dialog = new TheirPapersDialog(context, minQuestionBeans, onPaperDialogListener);
        dialog.show();
        return dialog;
    }
    public static CommTwoBtnDialog showTwoBtnDialog(Context context, String content, String btnLeft, String btnRight, OnCommChooseListener onCommChooseListener) {
        CommTwoBtnDialog dialog = new CommTwoBtnDialog(context, content, btnLeft, btnRight, onCommChooseListener);
        dialog.show();
        return dialog;
    }

}
