/*
 * One node of a course outline, kept as a Serializable list entity that a multi-type adapter can
 * render. getItemType returns the stored type, so the adapter picks a layout by comparing that
 * value with JIE_TYPE (0) or ZHANG_TYPE (1). A node holds further nodes of the same class in
 * childKpoints, so a whole outline forms a tree. Apart from userPlayTime, every field only has a
 * getter, so values arrive by deserialization and are not changed afterwards by this class.
 */
package com.dorlavan.android.neixun.ui.videomenu.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class CourseKpointBean implements MultiItemEntity,Serializable {
    /**
     * The two item types getItemType can report; a type value other than 0 or 1 has no constant
     * here and no matching layout key.
     */
    public static final int JIE_TYPE = 0;
    public static final int ZHANG_TYPE = 1;
    private String studyStatus;
    private int id;
    private long courseId;
    private String name;
    private int parentId;
    private int type;

    private long playTime;
    private int status;
    private String addTime;
    private long sort;
    private long playcount;
    private long lookNumber;
    private int isfree;
    private String videotype;
    private String videourl;
    private int courseMinutes;
    private int courseSeconds;
    private String courseType;
    private String courseText;

    private int finish;
    private long userPlayTime;
    private long playProgress;
    private long breakpoint;

    /**
     * Same class as the parent, so nesting can go any depth; the getter hands back this list
     * itself, so changes made through it alter this node.
     */
    private List<CourseKpointBean> childKpoints;   // 子章节的集合

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Static accessors for the constants, returning the same values as reading ZHANG_TYPE and
     * JIE_TYPE directly.
     */
    public static int getZhangType() {
        return ZHANG_TYPE;
    }

    public static int getJieType() {
        return JIE_TYPE;
    }

    public int getId() {
        return id;
    }

    public long getCourseId() {
        return courseId;
    }

    public String getName() {
        return name;
    }

    public int getParentId() {
        return parentId;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public String getAddTime() {
        return addTime;
    }

    public long getSort() {
        return sort;
    }

    public long getPlaycount() {
        return playcount;
    }

    public long getLookNumber() {
        return lookNumber;
    }

    public long getPlayTime() {
        return playTime;
    }

    public int getIsfree() {
        return isfree;
    }

    public String getVideotype() {
        return videotype;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getCourseMinutes() {
        return courseMinutes;
    }

    public int getCourseSeconds() {
        return courseSeconds;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseText() {
        return courseText;
    }

    public int getFinish() {
        return finish;
    }

    /**
     * The only setter in the class, so userPlayTime is the one value callers can overwrite after
     * the object has been filled.
     */
    public void setUserPlayTime(long userPlayTime) {
        this.userPlayTime = userPlayTime;
    }

    public long getUserPlayTime() {
        return userPlayTime;
    }

    public long getPlayProgress() {
        return playProgress;
    }

    public long getBreakpoint() {
        return breakpoint;
    }

    public String getStudyStatus() {
        return studyStatus;
    }

    public List<CourseKpointBean> getChildKpoints() {
        return childKpoints;
    }
}
