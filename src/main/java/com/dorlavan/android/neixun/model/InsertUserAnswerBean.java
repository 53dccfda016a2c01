package com.dorlavan.android.neixun.model;

/**
 * Result type of the practice answer and redo requests. Callers read nothing from it, so it
 * declares no fields.
 */
public class InsertUserAnswerBean {
}
