/*
 * Robolectric tests of the video course screen, opened by tapping course 102 in the course task
 * list. Before each test, a 100-second video is registered at the server's URL for
 * ShadowMediaPlayer, and the player's work runs on JZMediaManager's handler thread. play() opens
 * the screen, hands the player a surface and waits until it plays. The tests then move the main
 * looper clock to play on and check the server's record: resume position, pause for a face
 * recheck, completion, a stop for too high a speed, progress upload on leaving, and toasts for
 * refusals that arrive after the screen has closed. The Jzvd flag and the shared player are static
 * and are reset after each test.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorlavan.android.neixun.dialog.CommonDialog;
import com.dorlavan.android.neixun.ui.videomenu.VideoDetailActivity;
import com.dorlavan.android.neixun.widget.MyJzvd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import cn.jzvd.JZMediaManager;
import cn.jzvd.Jzvd;

public class VideoCourseTest extends CourseScreens {

    /**
     * Set by play(); the tests drive the lifecycle through it, for example to destroy the screen
     * so that it uploads progress.
     */
    private ActivityController<VideoDetailActivity> screen;
    private MyJzvd player;

    @Before
    public void device() {
        // This flag is static in Jzvd, so releasePlayer must set it back or it carries over into
        // later tests.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true; // on Wi-Fi
        // Granted so the screen's location request can register GPS listeners, which the speed
        // test waits for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Arguments are the duration in ms and a preparation delay of 0.
        ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(100_000, 0); // 100 s
        // The rendering-start info is delivered 1 ms into playback.
        video.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Media info is keyed by the exact data source, so the player must be handed this same URL
        // for the info to apply.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "files/course_video1.mp4"), video);
    }

    @After
    public void releasePlayer() {
        Jzvd.WIFI_TIP_DIALOG_SHOWED = false;
        // Releases JZMediaManager's shared player so the next test starts with a fresh one.
        Jzvd.releaseAllVideos();
    }

    @Test
    public void videoResumesAtTheSavedPositionAndItsEndCompletesTheCourse() {
        RecyclerView list = taskList();
        VideoDetailActivity video = play(list);
        // getCurrentPosition is in ms: 35000 / 1000 = 35, the saved position the player seeks to.
        assertEquals(35, JZMediaManager.getCurrentPosition() / 1000); // play_time 35 s at the server

        // faceRecheckTime and verifyFace come from CourseScreens: the recheck pauses the player,
        // and a verified face lets it play on once the player looper has run.
        faceRecheckTime();
        assertEquals(Jzvd.CURRENT_STATE_PAUSE, player.currentState);
        verifyFace(video);
        idlePlayer();
        assertEquals(Jzvd.CURRENT_STATE_PLAYING, player.currentState);

        // From 35 s, 65 s remain of the 100-second video, so 70 s of main clock carries it to its
        // end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        idlePlayer();
        assertEquals(Jzvd.CURRENT_STATE_AUTO_COMPLETE, player.currentState);
        // Completion shows up on the server as course 102 in the first user's completed set.
        waitFor(() -> server.data().users.get(0).completed.contains("102"));
        waitFor(() -> "100%".equals(text(row(list, 1), R.id.tv_item_home_progress))); // the list refreshed
    }

    @Test
    public void movingTooFastStopsTheVideoAndLeavingUploadsProgress() {
        VideoDetailActivity video = play(taskList());
        // Plays 20 s beyond the saved 35 s before the location fix arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));

        Location moving = new Location(LocationManager.GPS_PROVIDER);
        moving.setSpeed(40); // 144 km/h, the limit is 120
        LocationManager gps = (LocationManager) video.getSystemService(Context.LOCATION_SERVICE);
        waitFor(() -> !shadowOf(gps).getLocationUpdateListeners().isEmpty()); // the permission's answer comes from a thread
        shadowOf(gps).simulateLocation(moving);
        idlePlayer();
        // The fast fix pauses the player and shows the notice checked below.
        assertEquals(Jzvd.CURRENT_STATE_PAUSE, player.currentState);
        CommonDialog notice = shown(CommonDialog.class);
        assertEquals("请打开定位，并在停止移动时学习", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());

        notice.findViewById(R.id.btn_confirm).performClick();
        assertTrue(video.isFinishing());
        // Destroying the screen is what sends its play time; 35 s saved + 20 s played gives the 55
        // awaited next.
        screen.pause().stop().destroy();
        waitFor(() -> server.data().users.get(0).play_time.get("102") == 55L);
    }

    @Test
    public void refusalsAfterLeavingAreToastedNotShownOnTheClosedScreen() {
        VideoDetailActivity video = play(taskList());
        // The window is shown only now, after the player has started, so a refusal dialog could
        // actually appear on it and the final null check means something.
        screen.visible();
        server.data().courses.removeIf(c -> c.id.equals("102")); // the server refuses the course from now on
        // As in the first test, 70 s from 35 s passes the 100 s end and triggers the completion
        // report.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(70));
        idlePlayer();
        assertEquals(Jzvd.CURRENT_STATE_AUTO_COMPLETE, player.currentState);
        video.finish(); // the user leaves before the refusal of the completion is shown
        waitFor(() -> {
            // Each poll advances the main clock by 500 ms so the reply handling posted to the main
            // thread gets to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return "课程不存在".equals(ShadowToast.getTextOfLatestToast());
        });
        // After finish(), the refusal must reach the user as the 课程不存在 toast and never as a
        // CommonDialog.
        assertNull(shown(CommonDialog.class));
    }

    @Test
    public void progressRefusedAfterLeavingIsToasted() {
        play(taskList());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        server.data().courses.removeIf(c -> c.id.equals("102"));
        // Destroying the screen uploads progress for the removed course; the server's refusal must
        // also come only as a toast.
        screen.pause().stop().destroy();
        waitFor(() -> "课程不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shown(CommonDialog.class));
    }

    /** Taps the video course 102 and lets its player start. */
    private VideoDetailActivity play(RecyclerView list) {
        // Built without showing its window: the player's loading spinner animates for ever, and Robolectric's
        // frame loop would never let the main looper go idle.
        screen = Robolectric.buildActivity(VideoDetailActivity.class, tap(list, 1)).create().start().postCreate(null).resume();
        // open comes from CourseScreens and takes the started screen from the controller.
        VideoDetailActivity video = open(screen);
        player = video.findViewById(R.id.jz_video);
        // Robolectric has no SurfaceTexture of its own: hand the player one, as a device's display would
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 200);
        // Each poll moves the main clock by 1 ms and then runs the player looper, until the player
        // reports it is playing.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
            idlePlayer();
            return player.currentState == Jzvd.CURRENT_STATE_PLAYING;
        });
        return video;
    }

    /** Lets the player thread (MediaPlayer) and then the main thread handle what is due. */
    private static void idlePlayer() {
        // The player looper runs first so the callbacks it posts to the main thread are handled by
        // the idle() that follows in the same call.
        shadowOf(JZMediaManager.instance().mMediaHandlerThread.getLooper()).idle();
        idle();
    }
}
