/*
 * Static helpers that keep login state in SharedUtils under the keys "userId", "userAccount",
 * "userPhone" and "userToken". The token is also cached in mToken: saveUserToken writes to storage
 * and the cache together, and getUserToken reads storage only while the cache is null. quitLogin
 * clears the token and user id, closes the activities tracked by AppManager, and opens the login
 * screen.
 */
package com.dorlavan.android.neixun.base;

import android.content.Context;
import android.content.Intent;

import com.android.lhcore.utils.SharedUtils;
import com.android.lhcore.utils.StringUtil;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;
import com.dorlavan.android.neixun.util.AppManager;

/**
 * 说明：用户及登录信息
 */
public class AppData {
    //Token
    private static String mToken = null;
    /**
     * 保存用户id
     *
     * @param uId
     */
    public static void saveUserId(String uId) {
        SharedUtils.putData("userId", uId);
    }

    /**
     * 获取用户id
     */
    public static String getUserId() {
        return SharedUtils.getString("userId", "");
    }


    /**
     * 获取用户名(账号)
     */
    public static String getUserAccount() {
        return SharedUtils.getString("userAccount", "");
    }

    /**
     * 保存用户名(账号)
     */
    public static void setUserAccount(String useraccount) {
        SharedUtils.putData("userAccount", useraccount);
    }


    /**
     * 获取手机号
     */
    public static String getUserPhone() {
        return SharedUtils.getString("userPhone", "");
    }

    /**
     * 保存手机号
     */
    public static void setUserPhone(String userphone) {
        SharedUtils.putData("userPhone", userphone);
    }


    /**
     * 保存Token
     *
     * @param token
     */
    public static void saveUserToken(String token) {
        SharedUtils.putData("userToken", token);
        mToken = token;
    }

    /**
     * 获取Token
     */
    public static String getUserToken() {
        if (mToken == null)
            mToken = SharedUtils.getString("userToken", "");
        // After the first read the cached value is returned, including an empty string, so later
        // changes must go through saveUserToken to stay visible here.
        return mToken;
    }


    /**
     * 是否登陆
     */
    public static boolean isLogin() {
        // Login state depends only on the token, via StringUtil.isNull; the user id is not
        // checked.
        return !StringUtil.isNull(getUserToken());
    }


    /**
     * 退出登录
     */
    public static void quitLogin(Context context) {
        // Only the token and user id are cleared; the account and phone stay saved.
        saveUserToken("");
        saveUserId("");
        AppManager.getAppManager().finishAllActivity();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK allows the start from any Context, not just an Activity; CLEAR_TOP drops any
        // screens above an existing LoginActivity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

}
