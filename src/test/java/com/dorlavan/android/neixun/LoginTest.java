package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LoginTest extends AppTest {

    @Test
    public void loginWithRegisteredFaceOpensMainWithReports() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_psd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        TextView courseRate = main.findViewById(R.id.tv_course);
        waitFor(() -> courseRate.getText().length() > 0);
        // zhangsan finished 2 of the 6 seeded courses and passed 1 of the 4 papers
        assertEquals("33%", courseRate.getText().toString());
        assertEquals("25%", ((TextView) main.findViewById(R.id.tv_exam)).getText().toString());
        assertEquals("1", AppData.getUserId());
    }
}
