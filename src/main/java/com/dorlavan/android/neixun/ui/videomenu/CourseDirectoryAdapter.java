/*
 * Shows a flat list of CourseKpointBean rows in two layouts, chosen by item type. ZHANG_TYPE rows
 * show a name and a count of child items. JIE_TYPE rows show a play icon, a marker for unplayed
 * items, a title and a duration. currentPlayPosition holds the highlighted row and changes through
 * setCurrentPlayPosition, which does not redraw anything by itself.
 */
package com.dorlavan.android.neixun.ui.videomenu;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.ui.videomenu.bean.CourseKpointBean;

import java.util.List;

/**
 * 课程目录（章、节）
 */

public class CourseDirectoryAdapter extends BaseMultiItemQuickAdapter<CourseKpointBean, BaseViewHolder> {

    /**
     * Adapter position of the highlighted JIE_TYPE row. A value that matches no row's position
     * highlights nothing.
     */
    private int currentPlayPosition;

    public CourseDirectoryAdapter(List<CourseKpointBean> data, int defaultPlayPosition) {
        super(data);
        // 1：章，0：节
        addItemType(CourseKpointBean.ZHANG_TYPE, R.layout.item_course_directory_zhang);
        addItemType(CourseKpointBean.JIE_TYPE, R.layout.item_course_directory_jie);
        currentPlayPosition = defaultPlayPosition;
        }

    @Override
    protected void convert(BaseViewHolder helper, CourseKpointBean item) {
        // The highlight test compares this position with currentPlayPosition, so both must index
        // the same list.
        int adapterPosition = helper.getAdapterPosition();
        switch (helper.getItemViewType()) {
            case CourseKpointBean.ZHANG_TYPE: {
                helper.setText(R.id.tv_video_chapter, item.getName());
                List<CourseKpointBean> childKpoints = item.getChildKpoints();
                // A null child list counts as 0, so the row reads 共0节.
                helper.setText(R.id.tv_video_section,  "共" + (childKpoints != null ? childKpoints.size() : 0) + "节");
                break;
            }
            case CourseKpointBean.JIE_TYPE: {
                //当前播放项显示蓝色图标
                if (currentPlayPosition == adapterPosition) {
                    helper.setBackgroundRes(R.id.img_video, R.drawable.icon_bofang_blue);
                } else {
                    helper.setBackgroundRes(R.id.img_video, R.drawable.icon_bofang_huise);
                }
                //未播放过的显示标记
                if (item.getUserPlayTime() == 0) {
                    helper.setVisible(R.id.img_video_point, true);
                } else {
                    helper.setVisible(R.id.img_video_point, false);
                }
                helper.setText(R.id.tv_video_title, item.getName());
                // The minutes and seconds are not padded, so 3 minutes 5 seconds shows as 3'5''.
                helper.setText(R.id.tv_video_date, item.getCourseMinutes()+"'" + item.getCourseSeconds() + "''");
                break;
            }
        }

    }

    /**
     * Only stores the new value; rows keep their old icons until the caller notifies the adapter,
     * as VideoFragment does with notifyDataSetChanged.
     */
    public void setCurrentPlayPosition(int currentPlayPosition) {
        this.currentPlayPosition = currentPlayPosition;
    }
}
