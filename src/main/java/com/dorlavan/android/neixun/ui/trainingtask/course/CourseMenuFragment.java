/*
 * Lists a plan's items, courses and exams, in a vertical RecyclerView and routes taps on them.
 * newInstance packs the item list and planId into the arguments. initData copies the list into
 * planResultBeans, and that same list object backs DirectAdapter and is read by the click
 * listeners. A finished item (progress 100) opens at once. Any other item first sends
 * requestSortStudy with planId and the item's type and id, and opens only when that succeeds. The
 * retry button chains requestRetryExam, then requestSortStudy, then the exam screen. Every failure
 * callback is empty, so a failed call just leaves the user on the list.
 */
package com.dorlavan.android.neixun.ui.trainingtask.course;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.android.lhcore.utils.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.dorlavan.android.neixun.R;
import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.net.HttpClient;
import com.dorlavan.android.neixun.net.LHResponse;
import com.dorlavan.android.neixun.net.callback.OnResponseListener;
import com.dorlavan.android.neixun.ui.simulattest.checkreport.CheckReportActivity;
import com.dorlavan.android.neixun.ui.trainingtask.ExamActivity;
import com.dorlavan.android.neixun.ui.videomenu.VideoMenuActivity;
import com.dorlavan.android.neixun.ui.videomenu.bean.PlanResultBean;
import com.dorlavan.android.neixun.util.RecyclerViewHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseMenuFragment extends BaseFragment {
    @BindView(R.id.rv_directory)
    RecyclerView rvDirectory;

    /**
     * Bundle key shared by newInstance and initData for the item list.
     */
    private static final String PLAN_RESULT_BEANS = "planResultBeans";
    private DirectAdapter mAdapter;
    /**
     * The adapter and both click listeners hold this exact list, so notifyData must clear and
     * refill it, never assign a new one.
     */
    private List<PlanResultBean> planResultBeans = new ArrayList<>();
    /**
     * Read from the arguments and sent with every server request and to VideoMenuActivity.
     */
    private int planId;

    public static CourseMenuFragment newInstance(List<PlanResultBean> planResultBeans, int planId){
        Bundle bundle =  new Bundle();
        // The list object itself must be Serializable at runtime (an ArrayList is), or this cast
        // throws ClassCastException.
        bundle.putSerializable(PLAN_RESULT_BEANS,(Serializable)planResultBeans);
        bundle.putInt("planId",planId);
        CourseMenuFragment courseMenuFragment = new CourseMenuFragment();
        courseMenuFragment.setArguments(bundle);
        return courseMenuFragment;
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_directory;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
       // Requires the arguments set by newInstance.
       List<PlanResultBean> planResultBeanList = (List<PlanResultBean>) bundle.getSerializable(PLAN_RESULT_BEANS);
       planId = bundle.getInt("planId");
       // A null list still builds an adapter, just with an empty directory.
       if (null != planResultBeanList){
           planResultBeans.addAll(planResultBeanList);
       }

       // This creates mAdapter, so notifyData may only be called after initData has run.
       initRvAdapter(planResultBeans);
    }

    @Override
    public void initView(View view) {

    }

    @Override
    protected void initListener() {

    }

    private void initRvAdapter(final List<PlanResultBean> planListBeans) {
        mAdapter = new DirectAdapter(planListBeans);
        RecyclerViewHelper.initRecyclerViewV(getContext(), rvDirectory, mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list the adapter displays, so tap and item line up.
                final PlanResultBean bean = planListBeans.get(position);
                // A finished item skips the server call and opens straight away.
                if (bean.getProgress() == 100){
                    goNextActivity(bean);
                }else {
                    HttpClient.requestSortStudy(getNetTag(), mContext, planId,bean.getType(), bean.getId(), new OnResponseListener<Object>() {
                        @Override
                        public void onSuccess(LHResponse<Object> response) {
                            goNextActivity(bean);
                        }

                        @Override
                        public void onFailure(int code, String msg) {

                        }
                    });
                }
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reached only from tv_retry_exam, which convert registers as a child click
                // target.
                final PlanResultBean bean = planListBeans.get(position);
                switch (view.getId()){
                    case R.id.tv_retry_exam:
                        // The retake is requested with the item's recordId. Only after it succeeds
                        // is the study call sent, and only after that does the exam open. A
                        // failure at either step stops the chain silently.
                        HttpClient.requestRetryExam(getNetTag(), mContext,bean.getRecordId(), planId, new OnResponseListener<Object>() {
                            @Override
                            public void onSuccess(LHResponse<Object> response) {
                                //重做考试
                                HttpClient.requestSortStudy(getNetTag(), mContext, planId,bean.getType(), bean.getId(), new OnResponseListener<Object>() {
                                    @Override
                                    public void onSuccess(LHResponse<Object> response) {
                                        goExamActivity(bean);
                                    }

                                    @Override
                                    public void onFailure(int code, String msg) {

                                    }
                                });

                            }

                            @Override
                            public void onFailure(int code, String msg) {

                            }
                        });
                        break;
                    default:
                        break;
                }

            }
        });

    }

    /**
     * An "EXAM" item opens its report or the exam, a "COURSE" item its video menu; every other
     * type does nothing.
     */
    private void goNextActivity(PlanResultBean bean) {
        if ("EXAM".equals(bean.getType())) {
            // Only exactly 100 counts as finished: an exam at 99 reopens the exam rather than the
            // report.
            if (bean.getProgress() == 100){
                //已完成,去查看报告,先判断发布时间
                String publicTime = bean.getExamPublicTime();
                // An empty publish time means the report can be viewed at once.
                if (!TextUtils.isEmpty(publicTime)){
                    long times = DateUtil.getDateYYYYMMDDHHMMMillis(publicTime);
                    // The parsed time is compared with the current epoch milliseconds; a time even
                    // one minute ahead shows the toast and opens nothing.
                    if (times > System.currentTimeMillis()){
                        showToasty("该报告未到查看日期，请等待通知");
                        return;
                    }
                }
                Intent intent = new Intent();
                // recordId is sent as a String, so CheckReportActivity must read it as a String
                // extra.
                intent.putExtra("recordId",String.valueOf(bean.getRecordId()));
                startActivity(CheckReportActivity.class,intent);
            }else {
                goExamActivity(bean);
            }
        } else if ("COURSE".equals(bean.getType())) {
            Intent intent = new Intent();
            // The course id goes as a String, but planId goes as an int, so the receiver must read
            // each with the matching getter.
            intent.putExtra(ActivityCode.COURSE_ID, String.valueOf(bean.getId()));
            intent.putExtra("planId", planId);
            startActivity(VideoMenuActivity.class, intent);
        }
    }

    private void goExamActivity(PlanResultBean bean) {
        // ExamActivity 以 "planId" 读试卷 id
        Intent intent = new Intent();
        // The item's own id is sent here, not the fragment's planId.
        intent.putExtra("planId", String.valueOf(bean.getId()));
        startActivity(ExamActivity.class, intent);
    }

    /**
     * Binds each item to item_directory: timeline lines, a status dot, title, completion text, a
     * type label and the retry button's visibility.
     */
    private class DirectAdapter extends BaseQuickAdapter<PlanResultBean, BaseViewHolder> {

        public DirectAdapter(@Nullable List<PlanResultBean> data) {
            super(R.layout.item_directory, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PlanResultBean item) {
            int position = helper.getAdapterPosition();

            // Line rules by position. A single item shows both lines. Otherwise the first shows
            // only the top line, the last only the bottom line, and the middle ones neither. With
            // 3 items: position 0 top, 1 none, 2 bottom.
            if (mData.size() == 1){
                helper.setVisible(R.id.line_top,true);
                helper.setVisible(R.id.line_bottom,true);
            }else if(position == 0){
                helper.setVisible(R.id.line_top,true);
                helper.setVisible(R.id.line_bottom,false);
            }else if(mData.size()-1 == position){
                helper.setVisible(R.id.line_top,false);
                helper.setVisible(R.id.line_bottom,true);
            }else {
                helper.setVisible(R.id.line_top,false);
                helper.setVisible(R.id.line_bottom,false);
            }
            SimpleDraweeView sdvDirectPosition = helper.getView(R.id.sdv_direct_position);
            SimpleDraweeView sdvDirectory = helper.getView(R.id.sdv_directory);
            // A finished item shows sdv_directory and a blue dot; an unfinished one hides it,
            // shows a red dot and hides retry.
            if (100 == item.getProgress()) {
                sdvDirectory.setVisibility(View.VISIBLE);
                sdvDirectPosition.setImageResource(R.drawable.icon_dot_blue);
            } else {
                helper.setVisible(R.id.tv_retry_exam, false);
                sdvDirectory.setVisibility(View.GONE);
                sdvDirectPosition.setImageResource(R.drawable.icon_dot_red);
            }

            //重做按钮
            helper.addOnClickListener(R.id.tv_retry_exam);
            helper.setText(R.id.tv_direct_title, item.getName());
            helper.setText(R.id.tv_direct_completion, "完成情况：" + item.getProgress() + "%");
            // Every branch sets tv_retry_exam explicitly, because recycled rows would otherwise
            // keep the previous item's button state.
            if ("COURSE".equals(item.getType())) {
                helper.setText(R.id.tv_direct_test, "课程");
                helper.setVisible(R.id.tv_retry_exam,false);
            } else if ("EXAM".equals(item.getType())) {
                helper.setText(R.id.tv_direct_test, "考试");
                if (100 == item.getProgress()) {
                    // Retry shows only for a finished exam with a positive reexamCount; a count of
                    // 0 or below hides it.
                    int examCount = item.getReexamCount();
                    if (examCount <= 0) {
                        helper.setVisible(R.id.tv_retry_exam, false);
                    } else {
                        helper.setVisible(R.id.tv_retry_exam, true);
                    }
                }else {
                    helper.setVisible(R.id.tv_retry_exam, false);
                }
            }else {
                // Any type other than COURSE or EXAM gets "--" and no retry button.
                helper.setText(R.id.tv_direct_test, "--");
                helper.setVisible(R.id.tv_retry_exam,false);
            }

        }
    }

    /**
     * Replaces the shared list's contents in place and redraws. This needs mAdapter, so it is
     * valid only after initData.
     */
    public void notifyData(List<PlanResultBean> data){
        planResultBeans.clear();
        planResultBeans.addAll(data);
        mAdapter.notifyDataSetChanged();
    }
}
