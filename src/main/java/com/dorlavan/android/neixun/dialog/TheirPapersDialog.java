/*
 * A bottom sheet that lists exam questions as numbered circles. A circle is blue when any option
 * of its question is selected and yellow otherwise. The constructor sets the content and finds the
 * views, then builds the adapter and wires the clicks, so the dialog is ready before show().
 * Tapping a number reports its position through onSelect and closes the sheet. The button reports
 * onConfirm and closes the sheet.
 */
package com.dorlavan.android.neixun.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.ui.trainingtask.bean.ExamBean;
import com.dorlavan.android.neixun.ui.videomenu.bean.ContentBean;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;

import java.util.List;

public class TheirPapersDialog extends Dialog {
    private final Context context;
    private RecyclerView rvTheir;
    private Button btnTheir;
    private final List<ExamBean.ExamDataBean> minQuestionBeans;
    private final OnPaperDialogListener onPaperDialogListener;

    public TheirPapersDialog(Context context, List<ExamBean.ExamDataBean> minQuestionBeans, OnPaperDialogListener onPaperDialogListener) {
        // Uses the design library's light bottom-sheet theme. The window size and gravity are set
        // in onCreateView.
        super(context, R.style.Theme_Design_Light_BottomSheetDialog);
        this.context = context;
        this.minQuestionBeans = minQuestionBeans;
        this.onPaperDialogListener = onPaperDialogListener;
        // These calls must stay in this order because setUiBeforShow uses rvTheir and btnTheir,
        // which onCreateView looks up.
        onCreateView();
        setUiBeforShow();
    }

    public void onCreateView() {
        setContentView(R.layout.dialog_layout_theirpapers);
        // getWindow() is configured after setContentView: full width, height that wraps the
        // content, and pinned to the bottom.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        // The back key and outside touches close the sheet without calling either listener method.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        rvTheir = findViewById(R.id.rv_dialog_their_paper);
        btnTheir = findViewById(R.id.bt_dialog_their_paper);
    }


    public void setUiBeforShow() {
        initRvAdapter(minQuestionBeans);
        btnTheir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPaperDialogListener != null) {
                    onPaperDialogListener.onConfirm();
                }
                dismiss();
            }
        });
    }

    private void initRvAdapter(List<ExamBean.ExamDataBean> minQuestionBeans) {
        DirectAdapter adapter = new DirectAdapter(minQuestionBeans);
        // The value 5 is passed to RecyclerViewHelper as is.
        RecyclerViewHelper.initRecyclerViewG(context, rvTheir, adapter, 5);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (onPaperDialogListener != null) {
                    // position is the zero-based adapter index, not the serial number shown in the
                    // circle, so callers map it back through the same list.
                    onPaperDialogListener.onSelect(position);
                }
                // The qualified this refers to the dialog, because a plain this would mean the
                // anonymous listener.
                TheirPapersDialog.this.dismiss();
            }
        });

    }

    public interface OnPaperDialogListener {
        void onConfirm();

        void onSelect(int position);
    }

    private class DirectAdapter extends BaseQuickAdapter<ExamBean.ExamDataBean, BaseViewHolder> {
        public DirectAdapter(@Nullable List<ExamBean.ExamDataBean> data) {
            super(R.layout.item_report, data);

        }

        @Override
        protected void convert(BaseViewHolder helper, ExamBean.ExamDataBean item) {
            // Adding the value to an empty string passes setText a String, so the serial number is
            // never read as a string resource id.
            helper.setText(R.id.tv_item_report_index, "" + item.getSerial_number());
            boolean anySelected = false;
            List<ContentBean> content = item.getContent();
            // The loop stops at the first selected option. An empty option list leaves anySelected
            // false, which gives a yellow circle.
            for (ContentBean option : content) {
                if (option.isSelect()) {
                    anySelected = true;
                    break;
                }
            }
            // Both branches set the background, so a recycled row never keeps the colour of the
            // row it showed before.
            if (anySelected) {
                helper.setBackgroundRes(R.id.tv_item_report_index, R.drawable.shape_circle_blue);
            } else {
                helper.setBackgroundRes(R.id.tv_item_report_index, R.drawable.shape_circle_yellow);
            }
        }
    }
}
