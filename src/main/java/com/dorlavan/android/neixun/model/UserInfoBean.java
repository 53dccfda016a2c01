package com.dorlavan.android.neixun.model;

/**
 * The trainee's personal data. Every value is text; sex is "1" for male, anything else female.
 * head_img is a path that the screens append to SystemConfig.BASE_URL.
 */
public class UserInfoBean {

    private String real_name;
    private String sex;
    private String head_img;
    private String mobile;
    private String id_card;
    private String work;
    private String work_num;
    private String title;
    private String car_num;
    private String start_time;
    private String end_time;

    public String getReal_name() {
        return real_name;
    }

    public String getSex() {
        return sex;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getId_card() {
        return id_card;
    }

    public String getWork() {
        return work;
    }

    public String getWork_num() {
        return work_num;
    }

    /**
     * The company name shown on the info screen.
     */
    public String getTitle() {
        return title;
    }

    public String getCar_num() {
        return car_num;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }
}
