/*
 * Routes the app's start: it shows no layout of its own, opens the home screen or the login screen
 * depending on whether AppData reports a login, and then closes itself.
 */
package com.dorlavan.android.neixun;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;

/**
 * 启动页：已保存 token 时进入首页，否则进入登录页
 */
public class LoadingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, AppData.isLogin() ? MainActivity.class : LoginActivity.class));
        // Finishing removes this screen from the back stack, so Back from the chosen screen does
        // not land on an empty page.
        finish();
    }
}
