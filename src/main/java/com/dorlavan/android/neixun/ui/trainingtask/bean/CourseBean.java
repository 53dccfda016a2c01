package com.dorlavan.android.neixun.ui.trainingtask.bean;

/**
 * One course of the task list. type is "1" video or "2" article; is_complete is 1 finished, -2
 * expired, anything else not finished. id and play_time are text because they travel as String
 * extras; play_time is in seconds.
 */
public class CourseBean {

    private String id;
    private String type;
    private String title;
    private int is_complete;
    private String video_content;
    private String play_time;
    private String create_time;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getIs_complete() {
        return is_complete;
    }

    /**
     * The video address of a video course.
     */
    public String getVideo_content() {
        return video_content;
    }

    public String getPlay_time() {
        return play_time;
    }

    public String getCreate_time() {
        return create_time;
    }
}
