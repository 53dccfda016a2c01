package com.dorlavan.android.neixun.ui.videomenu.bean;

/**
 * Detail of a training plan. TrainCourseActivity only creates one and reads nothing from it, so
 * it declares no fields.
 */
public class PlanDetailBean {
}
