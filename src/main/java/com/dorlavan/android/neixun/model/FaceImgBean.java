/*
 * Holds one String, user_pic, behind a getter and setter; null until set.
 */
package com.dorlavan.android.neixun.model;

public class FaceImgBean {

    private String user_pic;

    public String getUser_pic() {
        return user_pic;
    }

    public void setUser_pic(String user_pic) {
        this.user_pic = user_pic;
    }
}
