/*
 * Binds exam entries into item_task rows: a colored status badge and label chosen from
 * is_complete, a right-hand tag with the full score or the user's score, the publish time and the
 * title. Progress views are hidden on every row.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.android.lhcore.utils.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.ui.trainingtask.bean.PaperEaxmBean;

import java.util.List;

public class TrainAdapter extends BaseQuickAdapter<PaperEaxmBean, BaseViewHolder> {

    public TrainAdapter(@Nullable List<PaperEaxmBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperEaxmBean item) {
        // A blank grade is shown as "--" in every full-score label.
        String credit = item.getGrade();
        if (StringUtil.isNull(credit)){
            credit = "--";
        }
        TextView tvItemHomeMark = helper.getView(R.id.tv_item_home_mark);
        // ClASS_INVALID must differ from -1, 0 and 1 or the switch would not compile. Expired
        // shows gray, -1 shows red with the user's score, 0 shows blue with the full score, 1
        // shows green with the user's score, and any other value shows "--".
        switch (item.getIs_complete()) {
            case ActivityCode.ClASS_INVALID:
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_gray);
                helper.setText(R.id.tv_item_home_mark, "已过期");
                helper.setText(R.id.tv_right_tag, "满分:"+credit+"分");
                break;
            case -1: //不及格为红色标记显示
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_red);
                helper.setText(R.id.tv_item_home_mark, "不及格");
                helper.setText(R.id.tv_right_tag, "成绩:"+item.getMy_grade()+"分");
                break;
            case 0:
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_blue);
                helper.setText(R.id.tv_item_home_mark, "未考试");
                helper.setText(R.id.tv_right_tag, "满分:"+credit+"分");
                break;
            case 1:
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_green);
                helper.setText(R.id.tv_item_home_mark, "已通过");
                helper.setText(R.id.tv_right_tag, "成绩:"+item.getMy_grade()+"分");
                break;
            default:
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_blue);
                helper.setText(R.id.tv_item_home_mark, "--");
                helper.setText(R.id.tv_right_tag, "满分:"+credit+"分");
                break;
        }
        helper.setText(R.id.tv_item_home_ad, "发布时间"+":" + item.getCreate_time());
        helper.setText(R.id.tv_item_home_title, item.getTitle());

        // Hidden on every bind, so recycled rows never show a progress text or bar.
        helper.getView(R.id.tv_item_home_progress).setVisibility(View.GONE);
        helper.getView(R.id.pgb_item_home).setVisibility(View.GONE);
    }
}
