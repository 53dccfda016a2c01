/*
 * Binds one answer option per row: the option key goes in a label and its HTML body in an
 * HtmlTextView. The label's background shows whether the option is selected.
 */
package com.dorlavan.android.neixun.ui.subjectpractice;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.ui.videomenu.bean.ContentBean;

import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlHttpImageGetter;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class ChoiceAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {

    public ChoiceAdapter(@Nullable List<ContentBean> data) {
        super(R.layout.item_choice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        helper.setText(R.id.tv_option, item.getKey());

        HtmlTextView htmlTextView = helper.getView(R.id.htv_content);
        String optContent = item.getValue();
        if (!TextUtils.isEmpty(optContent)) {
            // HtmlHttpImageGetter fetches images referenced in the HTML over HTTP and draws them
            // into this view.
            htmlTextView.setHtml(optContent, new HtmlHttpImageGetter(htmlTextView));
        } else {
            // Empty or null content still resets the view, so a recycled row does not show another
            // option's text.
            htmlTextView.setHtml("");
        }
        // Both branches set a background, so recycled rows never keep a stale selection look.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.tv_option, R.drawable.circle_corlor637);
        } else {
            helper.setBackgroundRes(R.id.tv_option, R.drawable.circle_corlormain);
        }
    }

}
