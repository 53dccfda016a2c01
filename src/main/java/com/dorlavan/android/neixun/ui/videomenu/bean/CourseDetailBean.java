package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Course detail. content_article is the HTML of an article course; preview_time is the reading
 * time in seconds, kept as text. Serializable so VideoFragment can take it from its arguments.
 */
public class CourseDetailBean implements Serializable {

    private String title;
    private String content_article;
    private String preview_time;
    /**
     * The video menu's introduction, and its chapters (type 1) each with its sections (type 0).
     */
    private CourseIntroceBean introce;
    private List<CourseKpointBean> kpoints;

    public String getTitle() {
        return title;
    }

    public String getContent_article() {
        return content_article;
    }

    public String getPreview_time() {
        return preview_time;
    }

    public CourseIntroceBean getIntroce() {
        return introce;
    }

    public List<CourseKpointBean> getKpoints() {
        return kpoints;
    }
}
