/*
 * Covers the forgot-password flow and the password rules of ResetPassActivity against the test
 * server. The flow goes from login through ValidateActivity, where the server checks ID card and
 * phone. It then reaches the reset screen and returns to a login with the new password. The rules
 * test opens the reset screen in reset mode, with a user id and phone, and then in change mode,
 * reading the toast each submit leaves.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;
import com.dorlavan.android.neixun.ui.login.login.ResetPassActivity;
import com.dorlavan.android.neixun.ui.login.login.ValidateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PasswordTest extends AppTest {

    /**
     * Toasts for a password under six characters and for entries that do not match.
     */
    private static final String SHORT = "密码长度不能少于6位", DIFFER = "两次输入的密码不一致";

    @Test
    public void forgotPasswordResetsItAtTheServer() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_miss_psd));
        ValidateActivity validate = next(login, ValidateActivity.class);
        type(validate, R.id.et_idcard, "110101199001011234");
        type(validate, R.id.et_phone, "13900000002");
        tap(validate.findViewById(R.id.btn_next_step));
        // A phone that does not match the ID card is refused by the server with a dialog.
        waitFor(() -> dialogText().equals("身份证号或手机号不正确"));
        type(validate, R.id.et_phone, "13800000001");
        tap(validate.findViewById(R.id.btn_next_step));
        waitFor(() -> shadowOf(validate).peekNextStartedActivity() != null);
        ResetPassActivity reset = next(validate, ResetPassActivity.class);
        // The reset screen shows the validated phone with a +86 prefix.
        assertEquals("+86 13800000001", ((TextView) reset.findViewById(R.id.tv_phone)).getText().toString());
        submit(reset, "abc123", null, "abc123");
        waitFor(reset::isFinishing);
        assertEquals("重置密码成功！", ShadowToast.getTextOfLatestToast());

        // The first login screen is reused, now with the reset password.
        type(login, R.id.et_account, "zhangsan");
        type(login, R.id.et_psd, "abc123");
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
    }

    @Test
    public void passwordRulesInResetAndChangeMode() {
        ResetPassActivity reset = Robolectric.buildActivity(ResetPassActivity.class, new Intent(app(), ResetPassActivity.class)
                .putExtra(ActivityCode.USER_ID, "2").putExtra(ActivityCode.USER_PHONE, "13900000002")).setup().get();
        assertEquals(SHORT, submit(reset, "12345", null, "12345"));
        assertEquals(DIFFER, submit(reset, "123456", null, "123465"));
        submit(reset, "654321", null, "654321");
        waitFor(reset::isFinishing);
        // Reset mode wrote to user "2", the second entry of the server's users.
        assertEquals("654321", server.data().users.get(1).password);

        logIn();
        ResetPassActivity change = Robolectric.buildActivity(ResetPassActivity.class, new Intent(app(), ResetPassActivity.class)
                .putExtra(ActivityCode.ACTIVITY_CHANGE_PASSWORD, true)).setup().get();
        // In change mode both the current and the new password must meet the length rule, and then
        // the new one and its repeat must match.
        assertEquals(SHORT, submit(change, "12345", "654321", "654321"));
        assertEquals(SHORT, submit(change, "123456", "65432", "65432"));
        assertEquals(DIFFER, submit(change, "123456", "654321", "654312"));
        submit(change, "123456", "654321", "654321");
        waitFor(() -> "654321".equals(server.data().users.get(0).password));
    }

    /** Fills the password fields (the new one only in change mode), taps OK and returns the toast, or null. */
    private static String submit(ResetPassActivity screen, String password, String newPassword, String again) {
        type(screen, R.id.et_password, password);
        if (newPassword != null) type(screen, R.id.et_new_password, newPassword);
        type(screen, R.id.et_password_again, again);
        // Clearing earlier toasts first lets a null return show that this tap raised none.
        ShadowToast.reset();
        tap(screen.findViewById(R.id.btn_reset_sure));
        return ShadowToast.getTextOfLatestToast();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
