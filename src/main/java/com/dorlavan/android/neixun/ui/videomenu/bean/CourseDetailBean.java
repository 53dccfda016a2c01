package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.io.Serializable;

/**
 * Course detail. content_article is the HTML of an article course; preview_time is the reading
 * time in seconds, kept as text. Serializable so VideoFragment can take it from its arguments.
 */
public class CourseDetailBean implements Serializable {

    private String title;
    private String content_article;
    private String preview_time;

    public String getTitle() {
        return title;
    }

    public String getContent_article() {
        return content_article;
    }

    public String getPreview_time() {
        return preview_time;
    }
}
