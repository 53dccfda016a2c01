/*
 * Holds a yearly summary: one pair of rate strings and two lists of rows, for courses and exams,
 * that share one row type. TabRataAdapter draws these CourseDataBean rows and uses each row's time
 * string to pick the row's style.
 */
package com.dorlavan.android.neixun.ui.subjectpractice.bean;

import java.util.List;

public class TabBean {
  private YearRateBean year_rate;
  private List<CourseDataBean> course_data;
  private List<CourseDataBean> exam_data;

  public YearRateBean getYear_rate() {
    return year_rate;
  }

  public void setYear_rate(YearRateBean year_rate) {
    this.year_rate = year_rate;
  }

  public List<CourseDataBean> getCourse_data() {
    return course_data;
  }

  public void setCourse_data(List<CourseDataBean> course_data) {
    this.course_data = course_data;
  }

  public List<CourseDataBean> getExam_data() {
    return exam_data;
  }

  public void setExam_data(List<CourseDataBean> exam_data) {
    this.exam_data = exam_data;
  }

  /**
   * Both rates are kept as strings. Nothing here parses or checks them, so any formatting is left
   * to whoever shows them.
   */
  public static class YearRateBean {
    private String course_rate;
    private String exam_rate;

    public String getCourse_rate() {
      return course_rate;
    }

    public void setCourse_rate(String course_rate) {
      this.course_rate = course_rate;
    }

    public String getExam_rate() {
      return exam_rate;
    }

    public void setExam_rate(String exam_rate) {
      this.exam_rate = exam_rate;
    }
  }

  /**
   * Used for both course_data and exam_data. Its rate is shown only when its time is not one of
   * the fixed label or message strings that TabRataAdapter tests for.
   */
  public static class CourseDataBean {
    private String rate;
    private String time;

    public String getRate() {
      return rate;
    }

    public void setRate(String rate) {
      this.rate = rate;
    }

    public String getTime() {
      return time;
    }

    public void setTime(String time) {
      this.time = time;
    }
  }
}
