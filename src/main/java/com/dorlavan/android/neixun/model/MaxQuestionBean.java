/*
 * Serializable grouping of an int id and type with a list of MinQuestionBean entries; the list
 * reference is stored and returned directly, so callers share one list.
 */
package com.dorlavan.android.neixun.model;

import java.io.Serializable;
import java.util.List;

public class MaxQuestionBean implements Serializable{

    private int id;
    private int type;
    /**
     * Null until setQstMiddleList runs; serializing this object also needs the list and its
     * elements to be serializable.
     */
    private List<MinQuestionBean> qstMiddleList;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public List<MinQuestionBean> getQstMiddleList() {
        return qstMiddleList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setQstMiddleList(List<MinQuestionBean> qstMiddleList) {
        this.qstMiddleList = qstMiddleList;
    }
}
