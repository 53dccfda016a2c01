package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.ExamingVerifyFaceDialog;
import com.dorlavan.android.neixun.ui.videomenu.VideoMenuActivity;
import com.dorlavan.android.neixun.widget.MyJzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * Course 104's video menu (chapter 1: sections 1041, 1042; chapter 2: 1044), zhangsan having played 120 s
 * of 1042. The player runs on Robolectric's MediaPlayer; frames run only as the clock moves, so that the player's
 * animations do not keep the looper busy.
 */
public class VideoMenuTest extends AppTest {

    private final TestScheduler timers = new TestScheduler();
    private ActivityController<VideoMenuActivity> controller;
    private VideoMenuActivity menu;
    private MyJzvd player;

    @Before
    public void player() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxJavaPlugins.setIoSchedulerHandler(s -> timers);
        ShadowChoreographer.setPaused(true);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        for (String video : new String[]{"course_video1.mp4", "course_video2.mp4"}) {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "files/" + video), info);
        }
    }

    @After
    public void releasePlayer() {
        RxJavaPlugins.reset();
        ShadowChoreographer.setPaused(false);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        Jzvd.releaseAllVideos();
    }

    /** Runs the main and player loopers, the clock moving by frames, until the condition holds. */
    private static void until(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (JZMediaManager.instance().mMediaHandlerThread != null) {
                shadowOf(JZMediaManager.instance().mMediaHandlerThread.getLooper()).idle();
            }
            return condition.getAsBoolean();
        });
    }

    private Map<String, Long> played() {
        return server.data().users.get(0).kpoints;
    }

    private void open() {
        controller = Robolectric.buildActivity(VideoMenuActivity.class,
                new Intent().putExtra(ActivityCode.COURSE_ID, "104").putExtra("planId", 1)).setup();
        menu = controller.get();
        player = menu.findViewById(R.id.jz_video);
        until(() -> player.jzDataSource != null);
    }

    private View row(int position) {
        RecyclerView directory = menu.findViewById(R.id.rv_directory);
        directory.scrollToPosition(position);
        until(() -> directory.findViewHolderForAdapterPosition(position) != null);
        return directory.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the section at the row and waits until the player holds its video. */
    private void pick(int position, String video) {
        row(position).performClick();
        until(() -> String.valueOf(player.jzDataSource.getCurrentUrl()).endsWith(video));
    }

    /** Presses start, gives the player its surface and lets it play the given seconds. */
    private void play(int seconds) {
        player.findViewById(cn.jzvd.R.id.start).performClick();
        until(() -> JZMediaManager.textureView != null);
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        until(() -> player.currentState == Jzvd.CURRENT_STATE_PLAYING);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(seconds));
        until(() -> true);
    }

    /** The periodic face check: the timer's dialog, 重新验证, and a photo from the camera. */
    private void faceCheck() throws Exception {
        Dialog[] dialog = new Dialog[1];
        until(() -> {
            timers.advanceTimeBy(10, TimeUnit.MINUTES);
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ExamingVerifyFaceDialog && d.isShowing()) dialog[0] = d;
            return dialog[0] != null;
        });
        dialog[0].findViewById(R.id.btn_verify).performClick();
        until(() -> shadowOf(menu).peekNextStartedActivity() != null);
        Intent camera = shadowOf(menu).getNextStartedActivity();
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(Paths.get("stubs/server/files/face_zhangsan.png"), new File(menu.getCacheDir(), photo.getLastPathSegment()).toPath());
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, new Intent());
        until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void directoryPlaysSectionsUnderFaceChecks() throws Exception {
        logIn();
        open();
        // the first section is set up at once, and its pick counted on the server
        assertTrue(String.valueOf(player.jzDataSource.getCurrentUrl()).endsWith("course_video1.mp4"));
        until(() -> played().containsKey("1041"));
        assertEquals("第一章 应急报告 共2节", text(row(0), R.id.tv_video_chapter) + " " + text(row(0), R.id.tv_video_section));
        assertEquals("1.1 事故报告流程 5'30''", text(row(1), R.id.tv_video_title) + " " + text(row(1), R.id.tv_video_date));
        // not played yet: marked
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.img_video_point).getVisibility());
        assertEquals(View.INVISIBLE, row(2).findViewById(R.id.img_video_point).getVisibility());
        assertEquals("第二章 现场急救 共1节", text(row(3), R.id.tv_video_chapter) + " " + text(row(3), R.id.tv_video_section));

        pick(2, "course_video2.mp4");
        until(() -> played().get("1042") == 121L);

        ((ViewGroup) ((ViewGroup) menu.findViewById(R.id.ctl_video_menu)).getChildAt(0)).getChildAt(1).performClick();
        until(() -> menu.findViewById(R.id.tv_name).isShown());
        assertEquals("应急救援演练", text(menu.getWindow().getDecorView(), R.id.tv_name));

        faceCheck();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void progressIsSentOnlyForward() {
        logIn();
        open();
        until(() -> played().containsKey("1041"));
        play(60);
        // leaving 1041 at 60 s reports those 60 s for 1041 (besides the 1 of its pick)
        pick(2, "course_video2.mp4");
        until(() -> played().get("1041") == 61L && played().get("1042") == 121L);
        assertEquals(View.INVISIBLE, row(1).findViewById(R.id.img_video_point).getVisibility()); // played: no longer new
        // back to 1041, which plays on from 60 s: 10 s more report only those 10 (and 1 for the pick)
        pick(1, "course_video1.mp4");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        pick(2, "course_video2.mp4");
        until(() -> played().get("1041") == 72L && played().get("1042") == 122L);
        // 1042 was played to 120 s before: leaving the screen at 150 s reports only the 30 s beyond
        play(150);
        controller.pause().stop().destroy();
        until(() -> played().get("1042") == 152L);
    }

    @Test
    public void failedFaceComparisonClosesTheScreen() throws Exception {
        // lisi has no registered face to compare with
        AppData.saveUserId("2");
        AppData.saveUserToken("seed-token-lisi");
        open();
        faceCheck();
        assertEquals("人脸比对不通过: 1000", ShadowToast.getTextOfLatestToast());
        assertTrue(menu.isFinishing());
    }
}
