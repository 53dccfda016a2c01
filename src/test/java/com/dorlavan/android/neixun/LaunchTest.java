/*
 * Robolectric checks of where the launch screen leads. With no stored login, LoadingActivity hands
 * over to the login form, whose account field, password field and 登录 button are asserted; after
 * the inherited logIn(), the same launch must reach MainActivity.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.dorlavan.android.neixun.ui.login.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LaunchTest extends AppTest {

    @Test
    public void launchWithoutTokenOpensLogin() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        LoginActivity login = next(loading, LoginActivity.class);
        assertTrue(login.findViewById(R.id.et_account) instanceof EditText);
        assertTrue(login.findViewById(R.id.et_psd) instanceof EditText);
        assertEquals("登录", ((TextView) login.findViewById(R.id.btn_login)).getText().toString());
    }

    @Test
    public void launchWithStoredTokenOpensMain() {
        // logIn() runs before LoadingActivity is built, so the login is already stored when the
        // launch screen chooses where to go.
        logIn();
        next(Robolectric.buildActivity(LoadingActivity.class).setup().get(), MainActivity.class);
    }
}
