package com.dorlavan.android.neixun.model;

import java.io.Serializable;
import java.util.List;

/**
 * One practice question. Serializable so PracticeFragment can take it from its arguments.
 */
public class MinQuestionBean implements Serializable {

    private int qstId;
    /**
     * 1 single choice, 2 multiple choice, 5 indefinite choice.
     */
    private int qstType;
    private String qstContent;
    private String qstAnalyze;
    /**
     * The right answer: the orders of the right options, e.g. "AC".
     */
    private String isAsr;
    /**
     * The answer recorded earlier, in the same form as isAsr.
     */
    private String userAnswer;
    private List<OptionListBean> optionList;
    /**
     * Set on the client, e.g. "2/5" for the 2nd of 5 questions of its type.
     */
    private String positionInMax;

    public int getQstId() {
        return qstId;
    }

    public int getQstType() {
        return qstType;
    }

    public String getQstContent() {
        return qstContent;
    }

    public String getQstAnalyze() {
        return qstAnalyze;
    }

    public String getIsAsr() {
        return isAsr;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public List<OptionListBean> getOptionList() {
        return optionList;
    }

    public String getPositionInMax() {
        return positionInMax;
    }

    public void setPositionInMax(String positionInMax) {
        this.positionInMax = positionInMax;
    }

    /**
     * The orders of the selected options in list order, e.g. "AC"; empty when none is selected.
     * It is worked out from the selection, so it is never stored.
     */
    public String getCurrentAnswer() {
        StringBuilder answer = new StringBuilder();
        if (optionList != null) {
            for (OptionListBean option : optionList) {
                if (option.isSelect()) {
                    answer.append(option.getOptOrder());
                }
            }
        }
        return answer.toString();
    }
}
