/*
 * Drives the article course screen against the test server, covering reading time, periodic face
 * re-checks and completion. One test opens the article from the task list, reads past the preview
 * time, passes a face re-check and leaves. It then expects the course recorded as complete and the
 * list row at 100%. The other tests open the article directly by course ID. They show that leaving
 * early records nothing and that a failed face match closes the screen with a toast.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.ui.videomenu.WebviewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The article screen reads the clock through Robolectric's (instrumented), so a test sets how long the user reads. */
@Config(instrumentedPackages = "com.dorlavan.android.neixun.ui.videomenu")
public class ArticleCourseTest extends CourseScreens {

    @Test
    public void readingPastThePreviewTimeCompletesTheCourse() {
        // With the face check off, tapping the row starts WebviewActivity directly instead of
        // first going through a face step.
        server.data().courses.get(0).face_check = false; // 101: straight to the article
        RecyclerView list = taskList();
        // List position 2 is course 101, whose intent from the tap builds the screen.
        ActivityController<WebviewActivity> screen = Robolectric.buildActivity(WebviewActivity.class, tap(list, 2)).setup();
        WebviewActivity article = open(screen);
        ShadowWebView page = page(article);
        waitFor(() -> page.getLastLoadDataWithBaseURL() != null);
        assertTrue(page.getLastLoadDataWithBaseURL().data.contains("出车前检查车辆，行车中保持安全车距"));
        assertEquals("安全驾驶操作规范", ((TextView) ((ViewGroup) article.findViewById(R.id.topbarView)).getChildAt(0)).getText().toString());

        // 11 s on the instrumented clock is past the 10 s preview time, so leaving afterwards
        // counts as having read the course.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // preview_time 10 s
        faceRecheckTime();
        screen.pause().resume(); // the user leaves for a moment and comes back
        verifyFace(article);
        assertFalse(article.isFinishing()); // the face matched: reading goes on
        faceRecheckTime(); // and the next period asks again

        article.onBackPressed();
        assertTrue(article.isFinishing());
        // Completion reaches the server asynchronously, so the test polls the seeded user's
        // completed list.
        waitFor(() -> server.data().users.get(0).completed.contains("101"));
        waitFor(() -> "100%".equals(text(row(list, 2), R.id.tv_item_home_progress))); // the list refreshed
    }

    @Test
    public void leavingBeforeThePreviewTimeLeavesTheCourseOpen() {
        logIn();
        WebviewActivity article = openArticle();
        article.onBackPressed();
        assertTrue(article.isFinishing());
        // Backing out right after opening stays under the preview time, so 101 is not added to the
        // completed list.
        assertFalse(server.data().users.get(0).completed.contains("101"));
    }

    @Test
    public void failedFaceRecheckClosesTheArticle() {
        logIn();
        // Clearing the stored face picture gives the server nothing to compare against.
        server.data().users.get(0).face_pic = null; // the server's comparison now fails
        WebviewActivity article = openArticle();
        faceRecheckTime();
        verifyFace(article);
        // A failed match shows this toast and finishes the article.
        assertEquals("验证失败！", ShadowToast.getTextOfLatestToast());
        assertTrue(article.isFinishing());
    }

    private WebviewActivity openArticle() {
        // Only the course ID is passed, which is how this helper skips the task list.
        Intent intent = new Intent().putExtra(ActivityCode.COURSE_ID, "101");
        WebviewActivity article = open(Robolectric.buildActivity(WebviewActivity.class, intent).setup());
        // Waits for the article HTML to be loaded before the test acts on the screen.
        waitFor(() -> page(article).getLastLoadDataWithBaseURL() != null);
        return article;
    }

    private static ShadowWebView page(WebviewActivity article) {
        // The Tencent WebView wraps a platform WebView, whose Robolectric shadow records what was
        // loaded.
        return shadowOf((android.webkit.WebView) ((WebView) article.findViewById(R.id.fullWebView)).getView());
    }
}
