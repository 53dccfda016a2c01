/*
 * Mutable record of one plan: name, id, status, progress text, paired complete and total counts
 * for courses, tests, homework and exams, a user count, an enrolment limit, time strings and two
 * coded ints. Every method is a bare getter or setter with no checks or derived values, so nothing
 * ties a complete count to its total or the progress string to the counts.
 */
package com.dorlavan.android.neixun.model;

public class MockExamPlanBean {

    /**
     * name : CPA22
     * id : 14212
     * status : 1
     * progress : 0%
     * courseTotal : 1
     * testingComplete : 0
     * homeworkComplete : 0
     * courseComplete : 0
     * homeworkTotal : 0
     * testingTotal : 1
     */

    private String name;
    private int id;
    /**
     * Nothing here limits it to the listed codes, and a fresh instance reads 0, which the list
     * does not name.
     */
    private int status;//1正在学习 2 已结束 4 未开始
    /**
     * Kept as text, such as the sample's "0%", so any arithmetic needs the caller to drop the
     * percent sign and parse.
     */
    private String progress;
    private int courseTotal;
    /**
     * Each complete count is a separate int from its total; the sample's testingComplete 0 against
     * testingTotal 1 is neither checked nor combined here.
     */
    private int testingComplete;
    private int homeworkComplete;
    private int courseComplete;
    private int homeworkTotal;
    private int testingTotal;

    /**
     * These and the fields below are not in the sample listing, so they stay 0 or null unless
     * their setters run.
     */
    private int examTotal;
    private int examComplete;

    /**
     * Separate from limitApplyPeople; no code here keeps this count within that limit.
     */
    private int userCount;

    /**
     * Held as plain strings; no date format is parsed or enforced.
     */
    private String beginTime;
    private String endTime;
    /**
     * A String, not a boolean; this class gives its values no meaning.
     */
    private String ifPerfect;


    /**
     * An unset instance reads 0, the value the note treats as not registered or not enabled.
     */
    private int sequence;//序列号 0您还无报名该考试或该考试尚未启用
    /**
     * Also 0 when unset, which is neither listed code.
     */
    private int type;//课程类型 1面授 2网授
    /**
     * limitApplyPeople : 50
     */

    private int limitApplyPeople;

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

    public int getHomeworkTotal() {
        return homeworkTotal;
    }

    public void setHomeworkTotal(int homeworkTotal) {
        this.homeworkTotal = homeworkTotal;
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


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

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

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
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

    public void setStatus(int status) {
        this.status = status;
    }
}
