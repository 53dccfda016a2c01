package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.io.Serializable;

/**
 * One item of a plan's directory. type is "COURSE" or "EXAM"; progress is a percentage, 100 when
 * done. Serializable because the list travels in CourseMenuFragment's arguments.
 */
public class PlanResultBean implements Serializable {

    private int id;
    private String type;
    private String name;
    private int progress;
    private int recordId;
    private int reexamCount;
    /**
     * When the report of a finished exam may be viewed; empty means at once.
     */
    private String examPublicTime;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public int getProgress() {
        return progress;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getReexamCount() {
        return reexamCount;
    }

    public String getExamPublicTime() {
        return examPublicTime;
    }
}
