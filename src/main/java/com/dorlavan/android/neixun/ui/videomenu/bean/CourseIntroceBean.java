/*
 * Serializable read-only pair of name and context strings; no setter or constructor in the class
 * assigns them.
 */
package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.io.Serializable;

public class CourseIntroceBean implements Serializable {
    private String name;
    private String context;

    public String getName() {
        return name;
    }

    public String getContext() {
        return context;
    }
}
