package com.dorlavan.android.neixun.ui.videomenu.bean;

import java.io.Serializable;

/**
 * One answer option as ChoiceAdapter shows it: key is the option letter, value its HTML text.
 * Exam options are ContentBeans; practice options (OptionListBean) extend it, so both share the
 * selection state.
 */
public class ContentBean implements Serializable {

    private String key;
    private String value;
    /**
     * Selection state, set on the client; false until setSelect runs.
     */
    private boolean select;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
