/*
 * Serializable record of a plan with its name, logo, area, description, status and type, its begin
 * and end times, and counts of totals against completed items for exams, courses, testing and
 * homework. Every field has a plain getter and setter with no validation, so each value holds
 * exactly what was last set or deserialized. Each total and its completed count are stored
 * separately, and nothing here keeps the completed count at or below the total. Progress is a
 * separate int that is not computed from those counts.
 */
package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.io.Serializable;

public class PlanInfoBean implements Serializable {

    private int id;
    /**
     * Paired with examComplete; the same total and complete pattern repeats for courses, testing
     * and homework, and no method relates the two numbers.
     */
    private int examTotal;
    private int courseTotal;
    private String logo;
    private String name;
    private int status;
    /**
     * Kept as a String rather than a boolean, so callers compare it as text and null is possible.
     */
    private String ifPerfect;
    /**
     * Begin and end times are plain strings; nothing here parses them or checks that beginTime
     * comes before endTime.
     */
    private String endTime;
    private int userCount;
    /**
     * No range is enforced, so a stored progress can fall outside any percentage scale a view
     * expects.
     */
    private int progress;
    private String areaName;
    private int sequence;
    private int testingTotal;
    private int auditing;
    private String beginTime;
    private int courseComplete;
    /**
     * Stored next to userCount, but no method here compares the number of users with this limit.
     */
    private int limitApplyPeople;
    private int type;
    private String description;
    private int testingComplete;
    private int homeworkTotal;
    private int examComplete;
    private int homeworkComplete;

    public int getExamTotal() {
        return examTotal;
    }

    public void setExamTotal(int examTotal) {
        this.examTotal = examTotal;
    }

    public int getExamComplete() {
        return examComplete;
    }

    public void setExamComplete(int examComplete) {
        this.examComplete = examComplete;
    }

    public int getHomeworkComplete() {
        return homeworkComplete;
    }

    public void setHomeworkComplete(int homeworkComplete) {
        this.homeworkComplete = homeworkComplete;
    }

    public int getTestingComplete() {
        return testingComplete;
    }

    public void setTestingComplete(int testingComplete) {
        this.testingComplete = testingComplete;
    }

    public int getCourseTotal() {
        return courseTotal;
    }

    public void setCourseTotal(int courseTotal) {
        this.courseTotal = courseTotal;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getHomeworkTotal() {
        return homeworkTotal;
    }

    public void setHomeworkTotal(int homeworkTotal) {
        this.homeworkTotal = homeworkTotal;
    }

    public int getAuditing() {
        return auditing;
    }

    public void setAuditing(int auditing) {
        this.auditing = auditing;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLimitApplyPeople() {
        return limitApplyPeople;
    }

    public void setLimitApplyPeople(int limitApplyPeople) {
        this.limitApplyPeople = limitApplyPeople;
    }

    public int getTestingTotal() {
        return testingTotal;
    }

    public void setTestingTotal(int testingTotal) {
        this.testingTotal = testingTotal;
    }

    public int getCourseComplete() {
        return courseComplete;
    }

    public void setCourseComplete(int courseComplete) {
        this.courseComplete = courseComplete;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }



    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Stores the value as given, with no clamping and no link to the completed and total counts.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIfPerfect() {
        return ifPerfect;
    }

    public void setIfPerfect(String ifPerfect) {
        this.ifPerfect = ifPerfect;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any int is accepted; no status values are defined in this class.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
