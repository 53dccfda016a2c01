/*
 * Serializable, getter-only record of one training plan: its name, id, type, progress and overdue
 * day count, plus begin and end times and a flag kept as strings.
 */
package com.dorlavan.android.neixun.ui.trainingtask.bean;

import java.io.Serializable;

public class PlanListBean implements Serializable{

    private String name;
    private int overDays;
    private int progress;
    private int id;
    /**
     * The times are unparsed strings; any formatting or comparison is done by whoever reads them.
     */
    private String beginTime;
    private String endTime;
    private String ifPerfect;
    private int type;

    public String getName() {
        return name;
    }

    public int getOverDays() {
        return overDays;
    }

    public int getProgress() {
        return progress;
    }

    public int getId() {
        return id;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getIfPerfect() {
        return ifPerfect;
    }

    public int getType() {
        return type;
    }
}
