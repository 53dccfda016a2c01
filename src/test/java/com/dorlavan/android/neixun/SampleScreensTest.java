/*
 * Two Robolectric tests start screens from their intents and check what they show. The first
 * covers the sample main screen: its top bar, its visible Retrofit button, the three permissions
 * it asks for and the toast it shows when all three are refused. The second covers the player test
 * screen: its video source, title and starting state.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavan.android.neixun.ui.VideoTestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/** The sample screen and the player test screen, started by their intents. */
public class SampleScreensTest extends AppTest {

    @Test
    public void sampleScreenAsksForPermissions() {
        // setup() runs create, start and resume, so the permission request is already recorded on
        // the shadow activity when getLastRequestedPermission reads it below.
        TestMainActivity sample = Robolectric.buildActivity(TestMainActivity.class).setup().get();
        // Runs whatever was posted to the main looper during setup before any view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = sample.findViewById(R.id.topbarView);
        // Children 1 and 2 of the top bar are read as the title and the right-hand text, so a
        // change to the bar's child order moves these indexes.
        assertEquals("示例Android项目框架", ((TextView) bar.getChildAt(1)).getText().toString());
        assertEquals("设置", ((TextView) bar.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, sample.findViewById(R.id.btn_test_retrofit).getVisibility());

        // the system asks for storage and camera; refusing them is reported
        ShadowActivity.PermissionsRequest request = shadowOf(sample).getLastRequestedPermission();
        // Both the order and the count are checked: exactly these three permissions, in this
        // order.
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"}, request.requestedPermissions);
        int denied = PackageManager.PERMISSION_DENIED;
        // Robolectric shows no system dialog, so the test calls the result callback itself with
        // the request's own code and permission array, and one denied result for each of the three
        // entries.
        sample.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{denied, denied, denied});
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal toast is posted to the main looper, so the looper is idled before the latest
        // toast is read.
        assertEquals("有权限总是被拒绝", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playerTestScreenSetsUpItsVideo() {
        VideoTestActivity screen = Robolectric.buildActivity(VideoTestActivity.class).setup().get();
        JzvdStd player = screen.findViewById(R.id.videoView);
        assertEquals("http://video.example/c6e3dc12a1154626b3476d9bf3bd7266/6b56c5f0dc31428083757a45764763b0-5287d2089db37e62345123a1be272f8b.mp4",
                player.jzDataSource.getCurrentUrl());
        assertEquals("haha", player.titleTextView.getText().toString());
        assertEquals(Jzvd.CURRENT_STATE_NORMAL, player.currentState);
        assertEquals(View.VISIBLE, player.thumbImageView.getVisibility());
        // releaseAllVideos is static and resets the player library's shared state, so a later test
        // does not inherit this screen's player.
        Jzvd.releaseAllVideos();
    }
}
