package com.dorlavan.android.neixun.model;

/**
 * One message of the message centre. The id is text because it travels as a String extra to
 * MsgDetailActivity; unread is 1 for unread and 0 for read.
 */
public class MsgBean {

    private String id;
    private String title;
    private String content;
    private String create_time;
    private int unread;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * HTML text, shown through Html.fromHtml.
     */
    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getUnread() {
        return unread;
    }
}
