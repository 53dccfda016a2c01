package com.dorlavan.android.neixun.model;

/**
 * Count of unread messages. It is a String because it goes straight into TextView.setText, where
 * an int would be taken as a resource id.
 */
public class UnreadNumBean {

    private String number;

    public String getNumber() {
        return number;
    }
}
