/*
 * Holds one practice set: the last finished question and three question lists, split into
 * single-choice, multiple-choice and indefinite-choice. Because it implements Serializable it can
 * be put into a Bundle or Intent. That only works at runtime if MinQuestionBean and the list
 * objects are serializable too; otherwise writing it throws NotSerializableException.
 */
package com.dorlavan.android.neixun.ui.subjectpractice.bean;

import com.dorlavan.android.neixun.model.MinQuestionBean;

import java.io.Serializable;
import java.util.List;

public class PracticeBean  implements Serializable{

    private MinQuestionBean lastFinishQuestion;
    private List<MinQuestionBean> singleQuestionList;
    private List<MinQuestionBean> multipleQuestionList;
    private List<MinQuestionBean> IndefiniteQuestionList;

    public List<MinQuestionBean> getMultipleQuestionList() {
        return multipleQuestionList;
    }

    public void setMultipleQuestionList(List<MinQuestionBean> multipleQuestionList) {
        this.multipleQuestionList = multipleQuestionList;
    }

    /**
     * Each getter returns the stored list itself, not a copy, so a caller that edits it changes
     * this bean.
     */
    public List<MinQuestionBean> getIndefiniteQuestionList() {
        return IndefiniteQuestionList;
    }

    public void setIndefiniteQuestionList(List<MinQuestionBean> indefiniteQuestionList) {
        IndefiniteQuestionList = indefiniteQuestionList;
    }

    public MinQuestionBean getLastFinishQuestion() {
        return lastFinishQuestion;
    }

    public void setLastFinishQuestion(MinQuestionBean lastFinishQuestion) {
        this.lastFinishQuestion = lastFinishQuestion;
    }

    public List<MinQuestionBean> getSingleQuestionList() {
        return singleQuestionList;
    }

    public void setSingleQuestionList(List<MinQuestionBean> singleQuestionList) {
        this.singleQuestionList = singleQuestionList;
    }

}
