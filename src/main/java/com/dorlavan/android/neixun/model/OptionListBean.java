/*
 * Answer option for a question that also stands in as a ContentBean, overriding its key and value
 * accessors to read live from optOrder and optContent. Because those overrides return the fields
 * on each call, the setters change what ContentBean consumers see. The remaining fields are plain
 * getter and setter pairs that this class never reads itself.
 */
package com.dorlavan.android.neixun.model;

import com.dorlavan.android.neixun.ui.videomenu.bean.ContentBean;

import java.io.Serializable;

public class OptionListBean extends ContentBean implements Serializable{
    private int id;
    private String optContent;
    private String optOrder;
    private int qstId;
    private String optContentWithOutHtml;
    private String optAnswer;
    private String addTime;
    private String qstType;

    /**
     * Sets only the two fields the ContentBean view reads and implicitly calls ContentBean's
     * no-arg constructor; id and qstId stay 0 and the other strings null until their setters run.
     */
    public OptionListBean(String optContent, String optOrder) {
        this.optContent = optContent;
        this.optOrder = optOrder;
    }

    /**
     * As a ContentBean (ChoiceAdapter's row): the option letter.
     */
    @Override
    public String getKey() {
        // Read on each call, so a later setOptOrder changes the key; null if constructed with
        // null.
        return optOrder;
    }

    /**
     * As a ContentBean: the option's HTML.
     */
    @Override
    public String getValue() {
        // Read on each call, so setOptContent changes this value too.
        return optContent;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOptContent() {
        return optContent;
    }

    /**
     * optContentWithOutHtml is a separate field that this setter does not update, so the two can
     * hold different text.
     */
    public void setOptContent(String optContent) {
        this.optContent = optContent;
    }

    public String getOptOrder() {
        return optOrder;
    }

    public void setOptOrder(String optOrder) {
        this.optOrder = optOrder;
    }

    public int getQstId() {
        return qstId;
    }

    public void setQstId(int qstId) {
        this.qstId = qstId;
    }

    public String getOptContentWithOutHtml() {
        return optContentWithOutHtml;
    }

    public void setOptContentWithOutHtml(String optContentWithOutHtml) {
        this.optContentWithOutHtml = optContentWithOutHtml;
    }

    public String getOptAnswer() {
        return optAnswer;
    }

    public void setOptAnswer(String optAnswer) {
        this.optAnswer = optAnswer;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getQstType() {
        return qstType;
    }

    public void setQstType(String qstType) {
        this.qstType = qstType;
    }
}
