/*
 * Drives the fourth tab of the main screen against the test server's seeded user. It checks the
 * user info shown, the screen each entry opens, log-out, password change, reading a message,
 * avatar upload from camera or album, and a session the server no longer knows. Static helpers log
 * in and open the tab, type into fields, give lists a frame to lay out, and read the URI a drawee
 * was given. Each test follows the started intents with next and passes results back with
 * receiveResult, in the order the system would.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.CommonDialog;
import com.dorlavan.android.neixun.ui.login.login.LoginActivity;
import com.dorlavan.android.neixun.ui.login.login.ResetPassActivity;
import com.dorlavan.android.neixun.ui.selfcenter.MsgActivity;
import com.dorlavan.android.neixun.ui.selfcenter.MsgDetailActivity;
import com.dorlavan.android.neixun.ui.selfcenter.MyExamActivity;
import com.dorlavan.android.neixun.ui.selfcenter.MyTaskActivity;
import com.dorlavan.android.neixun.ui.selfcenter.SelfInfoActivity;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

public class SelfCentreTest extends AppTest {

    /** Logs in, opens the main screen and taps its fourth tab; returns when the server's user info is shown. */
    static MainActivity selfCentre() {
        logIn();
        // logIn must run first so that the main screen starts with a token. Child 0 of ctl_main is
        // taken as the tab strip and its child 3 as the fourth tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_main)).getChildAt(0)).getChildAt(3).performClick();
        TextView name = main.findViewById(R.id.tv_self_name), count = main.findViewById(R.id.tv_count);
        // Name and count are both filled from the server's answer, so waiting for both means every
        // caller gets a filled screen.
        waitFor(() -> name.getText().length() > 0 && count.getText().length() > 0);
        return main;
    }

    static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** Lets the main looper draw a frame (lays out lists) and returns the rows shown. */
    static int rows(RecyclerView rv) {
        // getChildCount counts laid-out rows, not adapter items. Without 20 ms of looper time for
        // a frame, it can still be 0 after new data arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return rv.getChildCount();
    }

    /** The image a SimpleDraweeView was given (its controller's request). */
    static String imageUri(View drawee) {
        // The request URI is read from the controller's toString.
        String c = String.valueOf(((SimpleDraweeView) drawee).getController());
        // The pattern keeps the text between "ImageRequest{uri=" and the next comma. If that text
        // is absent, replaceAll returns the whole string unchanged, and the equality checks fail.
        return c.replaceAll("(?s).*ImageRequest\\{uri=([^,]*),.*", "$1");
    }

    @Test
    public void selfCentreShowsUserAndOpensItsScreens() {
        MainActivity main = selfCentre();
        assertEquals("张三", text(main, R.id.tv_self_name));
        assertEquals("驾驶员", text(main, R.id.tv_work));
        assertEquals("2", text(main, R.id.tv_count));
        // The sex icon is identified by the resource its background drawable was created from.
        assertEquals(R.drawable.icon_boy, shadowOf(main.findViewById(R.id.img_sex).getBackground()).getCreatedFromResId());
        assertEquals(server.url() + "files/avatar_zhangsan.png", imageUri(main.findViewById(R.id.sdv_self)));
        // ids and screens are parallel arrays: entry i must open screens[i].
        int[] ids = {R.id.tv_self_my_task, R.id.tv_self_my_mark, R.id.tv_self_my_info, R.id.tv_change_pass, R.id.tv_self_msg};
        Class<?>[] screens = {MyTaskActivity.class, MyExamActivity.class, SelfInfoActivity.class, ResetPassActivity.class, MsgActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(main, ids[i]);
            Intent started = shadowOf(main).peekNextStartedActivity();
            // The intent is peeked before next takes it, so its extras can still be read.
            // isFinishing false shows the new screen did not close itself at once.
            assertFalse(next(main, screens[i].asSubclass(Activity.class)).isFinishing());
            // Only index 3, the change-password entry, passes that flag as true.
            assertEquals(i == 3, started.getBooleanExtra(ActivityCode.ACTIVITY_CHANGE_PASSWORD, false));
        }
        // Exit clears the token, starts login and finishes the main screen.
        tap(main, R.id.tv_self_exit);
        assertEquals("", AppData.getUserToken());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void myInfoShowsServerUserInfo() {
        MainActivity main = selfCentre();
        tap(main, R.id.tv_self_my_info);
        SelfInfoActivity info = next(main, SelfInfoActivity.class);
        waitFor(() -> text(info, R.id.tv_info_name).length() > 0);
        int[] ids = {R.id.tv_info_name, R.id.tv_info_sex, R.id.tv_info_id, R.id.tv_info_in, R.id.tv_plate_time, R.id.tv_info_car_num,
                R.id.tv_info_phone, R.id.tv_info_company, R.id.tv_work_type, R.id.tv_work_num};
        // Paired by index with ids; only name and sex carry a label prefix.
        String[] shown = {"姓名：张三", "性别：男", "110101199001011234", "2019-03-01", "2029-03-01", "京A12345",
                "13800000001", "示例运输有限公司", "驾驶员", "A1001"};
        for (int i = 0; i < ids.length; i++) assertEquals(shown[i], text(info, ids[i]));
        assertEquals(server.url() + "files/avatar_zhangsan.png", imageUri(info.findViewById(R.id.sdv_info_avatar)));
    }

    @Test
    public void changePasswordChecksOldOneThenLogsOut() {
        MainActivity main = selfCentre();
        tap(main, R.id.tv_change_pass);
        ResetPassActivity reset = next(main, ResetPassActivity.class);
        // The seeded user's phone number is shown with a +86 prefix.
        assertEquals("+86 13800000001", text(reset, R.id.tv_phone));
        // 1234567 is not the old password, so the server's refusal text appears in a CommonDialog
        // and the token stays.
        type(reset, R.id.et_password, "1234567");
        type(reset, R.id.et_new_password, "654321");
        type(reset, R.id.et_password_again, "654321");
        reset.findViewById(R.id.btn_reset_sure).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonDialog);
        assertEquals("原密码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals("seed-token-zhangsan", AppData.getUserToken());
        // Only the old password is retyped; both new-password fields keep 654321. Success clears
        // the token.
        type(reset, R.id.et_password, "123456");
        reset.findViewById(R.id.btn_reset_sure).performClick();
        waitFor(() -> AppData.getUserToken().isEmpty());
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        // Logging in with 654321 reaching MainActivity shows that the server stored the new
        // password.
        LoginActivity login = next(reset, LoginActivity.class);
        type(login, R.id.et_psd, "654321");
        login.findViewById(R.id.btn_login).performClick();
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void readingAMessageUpdatesUnreadCounts() {
        MainActivity main = selfCentre();
        tap(main, R.id.tv_self_msg);
        Intent toList = shadowOf(main).peekNextStartedActivity();
        MsgActivity list = next(main, MsgActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_msg);
        // The seeded list has four messages. rows also gives the list a frame on each poll.
        waitFor(() -> rows(rv) == 4);
        assertEquals("《应急处理考核》已开放，请按时参加。", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_msg_content)).getText().toString());
        // Row 0 is unread (dot shown) and row 2 is read (dot gone).
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.v_dot).getVisibility());
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.v_dot).getVisibility());
        rv.getChildAt(0).performClick();
        Intent toDetail = shadowOf(list).peekNextStartedActivity();
        MsgDetailActivity detail = next(list, MsgDetailActivity.class);
        waitFor(() -> text(detail, R.id.tv_msgTitle).length() > 0);
        assertEquals("考核提醒", text(detail, R.id.tv_msgTitle));
        assertEquals("2026-12-05 08:30", text(detail, R.id.tv_time));
        detail.onBackPressed();
        // The detail's own result code is passed back to the list.
        shadowOf(list).receiveResult(toDetail, shadowOf(detail).getResultCode(), null);
        // The list reloads, and row 0 loses its dot.
        waitFor(() -> rows(rv) == 4 && rv.getChildAt(0).findViewById(R.id.v_dot).getVisibility() == View.GONE);
        list.onBackPressed();
        // The list's result then reaches the main screen, whose unread count drops from 2 to 1.
        shadowOf(main).receiveResult(toList, shadowOf(list).getResultCode(), null);
        waitFor(() -> text(main, R.id.tv_count).equals("1"));
    }

    /** Taps the avatar and picks camera (0) or album (1); returns the intent sent to that app. */
    private static Intent choose(MainActivity main, int item) {
        tap(main, R.id.sdv_self);
        ShadowAlertDialog pick = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The chooser has exactly two items; item 0 is the camera and item 1 the album.
        assertEquals("[拍照, 从相册选择]", Arrays.toString(pick.getItems()));
        pick.clickOnItem(item);
        // getNextStartedActivity takes the intent off the queue, so the next read sees only what
        // follows it.
        Intent request = shadowOf(main).getNextStartedActivity();
        assertEquals(item == 0 ? MediaStore.ACTION_IMAGE_CAPTURE : Intent.ACTION_PICK, request.getAction());
        return request;
    }

    @Test
    public void avatarFromCameraOrAlbumIsCroppedAndUploaded() throws Exception {
        MainActivity main = selfCentre();
        // the camera app writes its picture where it is told; a cancelled shot is removed
        Intent camera = choose(main, 0);
        // Acting as the camera app, the test writes three bytes to the output URI the app
        // supplied. The file lies in the app's external Pictures directory under that URI's last
        // path segment.
        try (OutputStream out = main.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{1, 2, 3});
        }
        File shot = new File(main.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getLastPathSegment());
        assertEquals(3, shot.length());
        // A cancelled capture deletes the file prepared for it.
        shadowOf(main).receiveResult(camera, Activity.RESULT_CANCELED, null);
        assertFalse(shot.exists());
        String[] shown = new String[2];
        // Round 0 goes through the camera again. Round 1 answers the album pick with a fixed media
        // URI in the result's data.
        for (int source = 0; source < 2; source++) {
            Intent request = choose(main, source);
            Uri picture = source == 0 ? request.getParcelableExtra(MediaStore.EXTRA_OUTPUT) : Uri.parse("content://media/external/images/media/7");
            // A camera result carries no data, because the picture is already at EXTRA_OUTPUT.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, source == 0 ? null : new Intent().setData(picture));
            // the crop app gets the picture and answers with the cropped bitmap
            Intent crop = shadowOf(main).getNextStartedActivity();
            // Either way a crop intent follows, aimed at the picture's URI.
            assertEquals("com.android.camera.action.CROP", crop.getAction());
            assertEquals(picture, crop.getData());
            Bitmap cropped = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
            // The crop app's answer is a 300 by 300 bitmap under the data extra.
            shadowOf(main).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
            // The upload ends with this toast. Clearing it lets the second round wait for its own
            // toast.
            waitFor(() -> "头像上传成功!".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            // the avatar shows the saved file, and the server holds the same bytes
            shown[source] = imageUri(main.findViewById(R.id.sdv_self));
            // The avatar now shows a local file, and its bytes must equal what the server serves
            // under the user's head_img path.
            byte[] saved = Files.readAllBytes(new File(Uri.parse(shown[source]).getPath()).toPath());
            try (InputStream in = new URL(server.url() + server.data().users.get(0).head_img).openStream()) {
                assertTrue(Arrays.equals(saved, in.readAllBytes()));
            }
        }
        // The camera round shows a file URI, and the two rounds show different files.
        assertTrue(shown[0].startsWith("file:") && !shown[0].equals(shown[1]));
        tap(main, R.id.tv_self_my_info);
        SelfInfoActivity info = next(main, SelfInfoActivity.class);
        // The info screen loads the avatar from the server, so it waits for an http URI rather
        // than the local file.
        waitFor(() -> imageUri(info.findViewById(R.id.sdv_info_avatar)).startsWith("http"));
        assertEquals(server.url() + server.data().users.get(0).head_img, imageUri(info.findViewById(R.id.sdv_info_avatar)));
        // After upload the server stores the avatar with a .jpg name.
        assertTrue(server.data().users.get(0).head_img.endsWith(".jpg"));
    }

    @Test
    public void unknownTokenAtTheServerLogsOut() {
        MainActivity main = selfCentre();
        // With its token removed from the server's sessions, the message list's first request no
        // longer succeeds for this user.
        server.data().sessions.remove("seed-token-zhangsan");
        tap(main, R.id.tv_self_msg);
        MsgActivity list = next(main, MsgActivity.class);
        // The app answers by clearing token and user id, starting login from the application
        // context and finishing both the list and the main screen.
        waitFor(() -> AppData.getUserToken().isEmpty());
        assertEquals("", AppData.getUserId());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(list.isFinishing() && main.isFinishing());
    }
}
