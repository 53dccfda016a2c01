package com.dorlavan.android.neixun.model;

/**
 * Login result: the session token and the user's id, both kept as text.
 */
public class TokenBean {

    private String token;
    private String id;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }
}
