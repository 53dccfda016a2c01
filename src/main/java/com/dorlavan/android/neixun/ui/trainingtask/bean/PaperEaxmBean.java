package com.dorlavan.android.neixun.ui.trainingtask.bean;

/**
 * One exam paper of the exam list. is_complete is 1 passed, -1 failed, 0 not taken, -2 expired.
 * grade is the full mark and my_grade the user's score. id is text because it travels as a
 * String extra.
 */
public class PaperEaxmBean {

    private String id;
    private String title;
    private int is_complete;
    private String grade;
    private String my_grade;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_complete() {
        return is_complete;
    }

    public String getGrade() {
        return grade;
    }

    public String getMy_grade() {
        return my_grade;
    }

    public String getCreate_time() {
        return create_time;
    }
}
