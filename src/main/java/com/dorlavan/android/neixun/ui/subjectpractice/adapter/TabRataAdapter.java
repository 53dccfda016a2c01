/*
 * Draws one course or exam record row, choosing its text colour, background and rate text from the
 * row's time string alone. The labels "考试" and "培训" get the main colour on a transparent
 * background with no rate. The two "not yet attended" messages get gray on white with no rate. Any
 * other time value is drawn gray on white and shows its rate.
 */
package com.dorlavan.android.neixun.ui.subjectpractice.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.ui.subjectpractice.bean.TabBean;

import java.util.List;

public class TabRataAdapter extends BaseQuickAdapter<TabBean.CourseDataBean, BaseViewHolder> {

    public TabRataAdapter(@Nullable List<TabBean.CourseDataBean> data) {
        super(R.layout.item_table_rate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabBean.CourseDataBean item) {
        String time = item.getTime();
        TextView tv_time = helper.getView(R.id.tv_time);
        View view = helper.getView(R.id.ll_layout);
        // A switch on a String throws NullPointerException when getTime() returns null.
        switch (time) {
            case "你还没有参加培训哦！":
                tv_time.setText(time);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_d4d));
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                // The rate is cleared in every branch that shows none, because view holders are
                // reused and would otherwise keep the rate of an earlier default row.
                helper.setText(R.id.tv_rate, "");
                break;
            case "你还没有参加考试哦！":
                tv_time.setText(time);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_d4d));
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                helper.setText(R.id.tv_rate, "");
                break;
            case "考试":
                tv_time.setText(time);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                helper.setText(R.id.tv_rate, "");
                break;
            case "培训":
                tv_time.setText(time);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.colorMain));
                view.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
                helper.setText(R.id.tv_rate, "");
                break;
            default:
                tv_time.setText(time);
                tv_time.setTextColor(mContext.getResources().getColor(R.color.gray_d4d));
                view.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                // The string concatenation turns a null rate into the text "null" instead of
                // throwing.
                helper.setText(R.id.tv_rate, item.getRate() + "");
        }

    }
}
