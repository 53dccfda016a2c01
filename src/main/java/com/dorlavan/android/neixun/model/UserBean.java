/*
 * Serializable user record with long id and companyId, nickname, mobile and a login state string,
 * exposed only through plain getters and setters.
 */
package com.dorlavan.android.neixun.model;

import java.io.Serializable;

public class UserBean implements Serializable{

    /**
     * id : 20165
     * companyId : 1
     */

    private long id;
    private String nickname;
    private String mobile;
    /**
     * A long like id; the sample above shows values such as 20165 and 1, and both read 0 until
     * set.
     */
    private long companyId;

    /**
     * Kept as a String rather than a flag; this class attaches no meaning to its values.
     */
    private String loginState;

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public long getCompanyId() {
        return companyId;
    }

    public String getLoginState() {
        return loginState;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public void setLoginState(String loginState) {
        this.loginState = loginState;
    }
}
