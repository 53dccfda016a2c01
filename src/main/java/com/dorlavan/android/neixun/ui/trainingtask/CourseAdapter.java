/*
 * Draws one course row: a coloured type tag, the title, the completion state and the publish time.
 * Type "1" gives a blue "视频" tag, "2" gives a green "文章" tag, and any other value gives a green
 * "--". An is_complete of 1 shows "100%" on white. A value equal to ActivityCode.ClASS_INVALID
 * hides the progress row and uses a gray background. Any other value shows "未完成" on white.
 */
package com.dorlavan.android.neixun.ui.trainingtask;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.ui.trainingtask.bean.CourseBean;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public CourseAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseBean item) {
        TextView tvItemHomeMark = helper.getView(R.id.tv_item_home_mark);
//        课程类型
        switch (item.getType()) {
            case "1":
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_blue);
                helper.setText(R.id.tv_item_home_mark, "视频");
                break;
            case "2":
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_green);
                helper.setText(R.id.tv_item_home_mark, "文章");
                break;
            default:
                tvItemHomeMark.setBackgroundResource(R.drawable.shape_home_mark_green);
                helper.setText(R.id.tv_item_home_mark, "--");

        }

        helper.setText(R.id.tv_item_home_title, item.getTitle());


        //        是否已完成
        int is_complete = item.getIs_complete();
        // The progress bar is hidden in every row, so completion is shown only as text.
        helper.getView(R.id.pgb_item_home).setVisibility(View.GONE);
        View cd_contain=helper.getView(R.id.cd_contain);

        LinearLayout ll_progress=helper.getView(R.id.ll_progress);
        // The value 1 is tested first, so it wins even if ClASS_INVALID were also 1.
        if (1==is_complete){
            // Every branch sets both the visibility and the background, because reused holders
            // would otherwise keep the previous row's state.
            ll_progress.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_home_progress, "100%" );
            cd_contain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else if (ActivityCode.ClASS_INVALID==is_complete){
            ll_progress.setVisibility(View.GONE);
            cd_contain.setBackgroundColor(mContext.getResources().getColor(R.color.gray_7e2));
        }else{
            ll_progress.setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_item_home_progress, "未完成" );
            cd_contain.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // A null create_time is shown as the text "null" after the label.
        helper.setText(R.id.tv_item_home_ad,"发布时间:"+item.getCreate_time());
    }
}
