/*
 * Drives LoginActivity against the server held by AppTest. A seeded user with a face opens
 * MainActivity with report rates, empty fields and a wrong password are refused, and a user
 * without a face goes through first face registration. Each test types into the form, taps login
 * and then waits, because the login answer arrives asynchronously; the started screen is then
 * checked with next.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.dialog.FirstVerifyFaceDialog;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void loginWithRegisteredFaceOpensMainWithReports() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("zhangsan");
        ((EditText) login.findViewById(R.id.et_psd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login call answers later, so the test waits until an activity start is queued before
        // asking for it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        MainActivity main = next(login, MainActivity.class);
        TextView courseRate = main.findViewById(R.id.tv_course);
        waitFor(() -> courseRate.getText().length() > 0);
        // zhangsan finished 2 of the 6 seeded courses and passed 1 of the 4 papers
        assertEquals("33%", courseRate.getText().toString());
        assertEquals("25%", ((TextView) main.findViewById(R.id.tv_exam)).getText().toString());
        // The stored user id is zhangsan's id on the server, "1".
        assertEquals("1", AppData.getUserId());
    }

    @Test
    public void emptyFieldsToastAndWrongPasswordShowsServerMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_account)).setText("zhangsan");
        tap(login.findViewById(R.id.btn_login));
        assertEquals("请输入密码!", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_psd)).setText("654321");
        tap(login.findViewById(R.id.btn_login));
        // The wrong password is refused by the server, so its message appears in a dialog and no
        // token is stored, leaving the empty string.
        waitFor(() -> dialogText().equals("密码错误"));
        assertEquals("", AppData.getUserToken());
    }

    @Test
    public void loginWithoutFaceRegistersTheCapturedFace() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("lisi");
        ((EditText) login.findViewById(R.id.et_psd)).setText("123456");
        tap(login.findViewById(R.id.btn_login));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FirstVerifyFaceDialog);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_verify));
        // getNextStartedActivity takes the capture intent off the queue; it builds the liveness
        // screen, whose result code and intent are fed back to login as an activity result.
        Intent capture = shadowOf(login).getNextStartedActivity();
        Activity liveness = Robolectric.buildActivity(OfflineFaceLivenessActivity.class, capture).setup().get();
        shadowOf(login).receiveResult(capture, shadowOf(liveness).getResultCode(), shadowOf(liveness).getResultIntent());
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login, MainActivity.class);
        // Index 1 is lisi, whose captured face is now stored and whose new session maps to user id
        // "2".
        assertNotNull(server.data().users.get(1).face_pic);
        assertEquals("2", server.data().sessions.get(AppData.getUserToken()));
    }
}
