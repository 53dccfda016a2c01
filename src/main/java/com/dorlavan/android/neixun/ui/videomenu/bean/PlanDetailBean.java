package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.util.List;

/**
 * Detail of a training plan as TrainCourseActivity shows it: the plan's summary and its directory
 * of courses and exams in study order.
 */
public class PlanDetailBean {

    private PlanInfoBean planInfo;
    private List<PlanResultBean> planResult;

    public PlanInfoBean getPlanInfo() {
        return planInfo;
    }

    public List<PlanResultBean> getPlanResult() {
        return planResult;
    }
}
