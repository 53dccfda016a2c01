package com.dorlavan.android.neixun.ui.simulattest.bean;

/**
 * Result type of the exam report request. Callers read nothing from it, so it declares no fields.
 */
public class ExamReportBean {
}
