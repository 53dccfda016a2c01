package com.dorlavan.android.neixun.ui.trainingtask.bean;

/**
 * Result type of the exam analysis request. Callers read nothing from it, so it declares no
 * fields.
 */
public class AnalysisBean {
}
