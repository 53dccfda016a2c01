package com.dorlavan.android.neixun.ui.login.login.bean;

/**
 * The user found by ID card and phone. The id is text because ResetPassActivity reads it with
 * getStringExtra.
 */
public class ValidateBean {

    private String id;

    public String getId() {
        return id;
    }
}
