/*
 * Holds the user object carried in a login response, exposed read-only and Serializable.
 */
package com.dorlavan.android.neixun.ui.login.login.bean;

import com.dorlavan.android.neixun.model.UserBean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private UserBean user;

    public UserBean getUser() {
        return user;
    }
}
