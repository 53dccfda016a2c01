/*
 * Covers the training task list on the main screen and how its rows are marked. It checks row
 * order and marks, the banner link, where each course state leads, the face check before some
 * courses, paging by twenty, and how TrainAdapter marks paper states. Tests that change the
 * server's seed data do so before the list is opened, so the first request already sees the
 * change.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.dialog.CommonDialog;
import com.dorlavan.android.neixun.dialog.ExamingVerifyFaceDialog;
import com.dorlavan.android.neixun.location.LoactionBean;
import com.dorlavan.android.neixun.stubserver.Data;
import com.dorlavan.android.neixun.ui.trainingtask.TrainAdapter;
import com.dorlavan.android.neixun.ui.trainingtask.bean.PaperEaxmBean;
import com.dorlavan.android.neixun.ui.videomenu.VideoDetailActivity;
import com.dorlavan.android.neixun.ui.videomenu.WebviewActivity;
import com.dorlavan.android.neixun.widget.CommonWebViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

public class TrainingTaskTest extends CourseScreens {

    @Test
    public void taskListShowsBannerAndOpensCoursesByState() {
        RecyclerView list = taskList();
        MainActivity main = main(list);
        // newest first: 103 finished article, 102 open video, 101 open article (face check), 104, then 106 and 105 expired
        assertEquals("文章 冬季行车注意事项 100%", rowText(list, 0));
        assertEquals("视频 车辆日常检查流程 未完成", rowText(list, 1));
        // Row 5 is an expired course and shows no progress block.
        assertEquals(View.GONE, row(list, 5).findViewById(R.id.ll_progress).getVisibility());

        // row(list, -1) reaches the header row that holds the banner; its first child is the
        // ViewPager. Elsewhere the item count minus one leaves this header out.
        ViewPager banner = (ViewPager) ((ViewGroup) row(list, -1).findViewById(R.id.banner)).getChildAt(0);
        // Banner pages appear only after their data arrives.
        waitFor(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        CommonWebViewActivity page = next(main, CommonWebViewActivity.class);
        WebView web = page.findViewById(R.id.fullWebView);
        // getView is cast to the platform WebView so that Robolectric's shadow can report the last
        // loaded URL.
        assertEquals(server.url() + "files/notice_task.html",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());

        // A finished article opens the web view screen with COURSE_FINISHED true.
        Intent finished = tap(list, 0);
        assertEquals(WebviewActivity.class.getName(), finished.getComponent().getClassName());
        assertEquals("103", finished.getStringExtra(ActivityCode.COURSE_ID));
        assertTrue(finished.getBooleanExtra(ActivityCode.COURSE_FINISHED, false));

        // An expired course shows a CommonDialog refusing entry and starts nothing. Confirming
        // closes the dialog before the next step.
        row(list, 5).performClick();
        idle();
        assertEquals("已过期，不能进入学习!", ((TextView) shown(CommonDialog.class).findViewById(R.id.tv_content)).getText());
        assertNull(shadowOf(main).peekNextStartedActivity());
        shown(CommonDialog.class).findViewById(R.id.btn_confirm).performClick();
        idle();

        // Row 2 is course 101. Its article starts only after verifyFace passes the face dialog,
        // and it is marked unfinished.
        row(list, 2).performClick();
        waitFor(() -> shown(ExamingVerifyFaceDialog.class) != null);
        verifyFace(main);
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra(ActivityCode.COURSE_ID));
        assertFalse(article.getBooleanExtra(ActivityCode.COURSE_FINISHED, false));

        Intent video = tap(list, 1); // no face check for 102: the location parameters, then the video
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        // The video URL, start index 35 and the location parameters with a face course time of 600
        // all come from the server's answers.
        assertEquals(server.url() + "files/course_video1.mp4", video.getStringExtra(ActivityCode.VIDEO_URL));
        assertEquals("35", video.getStringExtra(ActivityCode.VIDEO_INDEX));
        assertEquals("600", ((LoactionBean) video.getSerializableExtra(ActivityCode.LOCATION_PARAM)).getFace_course_time());
    }

    @Test
    public void failedFaceCheckOpensNoCourse() {
        server.data().users.get(0).face_pic = null; // the server's comparison now fails
        RecyclerView list = taskList();
        // Row 2 is course 101, which asks for the face check.
        row(list, 2).performClick();
        waitFor(() -> shown(ExamingVerifyFaceDialog.class) != null);
        verifyFace(main(list));
        // A failed comparison shows this toast and starts no course.
        assertEquals("验证失败！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main(list)).peekNextStartedActivity());
    }

    @Test
    public void listLoadsTwentyAPageAndStopsAfterAShortPage() throws Exception {
        addCourses(19); // 25 in all
        RecyclerView list = taskList();
        // Minus one removes the header; the first page holds 20.
        assertEquals(20, list.getAdapter().getItemCount() - 1);
        assertTrue(loadMoreOn(list));
        // The second page brings 5, fewer than 20, so load-more is switched off after it.
        row(list, 19); // scrolled to the end: the next page loads
        waitFor(() -> list.getAdapter().getItemCount() - 1 == 25);
        assertEquals("交通法规更新解读", text(row(list, 24), R.id.tv_item_home_title));
        assertFalse(loadMoreOn(list));
    }

    @Test
    public void paperRowsMarkTheirState() {
        // One paper for each is_complete value: -2, -1, 0, 1 and 3. Only -1 and 1 carry my_grade,
        // and 0 has no grade.
        List<PaperEaxmBean> papers = new Gson().fromJson("[{is_complete:-2,grade:'100'},{is_complete:-1,grade:'100',my_grade:'30'},"
                + "{is_complete:0},{is_complete:1,grade:'100',my_grade:'80'},{is_complete:3,grade:'100'}]",
                new TypeToken<List<PaperEaxmBean>>() {}.getType());
        TrainAdapter adapter = new TrainAdapter(papers);
        String[] marks = new String[papers.size()];
        int[] colours = new int[papers.size()];
        for (int i = 0; i < papers.size(); i++) {
            // Each row is created and bound by hand on a FrameLayout parent, with no RecyclerView
            // involved.
            BaseViewHolder row = adapter.onCreateViewHolder(new FrameLayout(app()), 0);
            adapter.onBindViewHolder(row, i);
            marks[i] = text(row.itemView, R.id.tv_item_home_mark) + " " + text(row.itemView, R.id.tv_right_tag);
            colours[i] = shadowOf(row.itemView.findViewById(R.id.tv_item_home_mark).getBackground()).getCreatedFromResId();
        }
        // A row with my_grade shows its score; the others show the full mark, or -- when grade is
        // missing. State 3 shows -- as its mark.
        assertArrayEquals(new String[]{"已过期 满分:100分", "不及格 成绩:30分", "未考试 满分:--分", "已通过 成绩:80分", "-- 满分:100分"}, marks);
        // In order: gray, red, blue, green, and blue again for state 3.
        assertArrayEquals(new int[]{R.drawable.shape_home_mark_gray, R.drawable.shape_home_mark_red, R.drawable.shape_home_mark_blue,
                R.drawable.shape_home_mark_green, R.drawable.shape_home_mark_blue}, colours);
    }

    /**
     * Mark, title and progress are joined by single spaces, the form compared in the first test.
     */
    private String rowText(RecyclerView list, int position) {
        View row = row(list, position);
        return text(row, R.id.tv_item_home_mark) + " " + text(row, R.id.tv_item_home_title) + " " + text(row, R.id.tv_item_home_progress);
    }

    /**
     * Each course gets id 900+i, type 2, a creation day of 10+i in the month and an end time far
     * ahead, so none of them is expired.
     */
    private void addCourses(int count) {
        for (int i = 0; i < count; i++) {
            Data.Course c = new Data.Course();
            c.id = String.valueOf(900 + i);
            c.type = "2";
            c.title = "课程" + i;
            c.create_time = "2026-10-" + (10 + i);
            c.end_time = "2099-12-31";
            server.data().courses.add(c);
        }
    }

    /** Whether the refresh layout still offers to load more (its footer on a device). */
    private static boolean loadMoreOn(RecyclerView list) throws Exception {
        // Reads the private enableLoadMore field by reflection. The list's parent must be the
        // SmartRefreshLayout, and a renamed field throws NoSuchFieldException.
        Field f = SmartRefreshLayout.class.getDeclaredField("enableLoadMore");
        f.setAccessible(true);
        return f.getBoolean(list.getParent());
    }
}
