/*
 * Opens the training plan screen for plan 1 against the seed and checks its header, its directory
 * rows and its detail tab. It also checks where each row leads: a course to the video menu, an
 * untaken paper to the exam, a taken paper to its report. The second test checks the directory's
 * connecting lines and the retake button. It then restarts the screen to see that using a retake
 * reopens 202, which keeps 203 from starting out of order.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.ui.simulattest.checkreport.CheckReportActivity;
import com.dorlavan.android.neixun.ui.trainingtask.ExamActivity;
import com.dorlavan.android.neixun.ui.trainingtask.course.TrainCourseActivity;
import com.dorlavan.android.neixun.ui.videomenu.VideoMenuActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * Plan 1 of the seed lists course 104 (done), papers 201 (taken), 202 (taken, 1 retake), 203 and course 102,
 * to be studied in that order.
 */
public class TrainPlanTest extends AppTest {

    /**
     * Kept so that a test can drive the same activity through pause, stop, restart and resume.
     */
    private ActivityController<TrainCourseActivity> controller;

    private TrainCourseActivity open() {
        // The plan id travels as an int extra.
        controller = Robolectric.buildActivity(TrainCourseActivity.class, new Intent().putExtra("planId", 1)).setup();
        TrainCourseActivity plan = controller.get();
        // No row is read until rv_directory can be found in the view tree.
        waitFor(() -> plan.findViewById(R.id.rv_directory) != null);
        return plan;
    }

    /** The directory row at the position, scrolled into view and laid out. */
    private static View row(TrainCourseActivity plan, int position) {
        return row((RecyclerView) plan.findViewById(R.id.rv_directory), position);
    }

    private static Intent tap(TrainCourseActivity plan, View view) {
        // A click may start its activity only after a network check, so the helper waits for a
        // started intent and then takes it off the queue, leaving the next tap only its own.
        view.performClick();
        waitFor(() -> shadowOf(plan).peekNextStartedActivity() != null);
        return shadowOf(plan).getNextStartedActivity();
    }

    @Test
    public void showsPlanAndOpensExamAndReport() {
        logIn();
        TrainCourseActivity plan = open();
        assertEquals("2026-11-01 至 2026-12-31", text(plan.getWindow().getDecorView(), R.id.tv_simulate_clock));
        // 60% is 3 of the 5 entries done: course 104 and papers 201 and 202.
        assertEquals("60%", text(plan.getWindow().getDecorView(), R.id.tv_simulate_percent));
        assertEquals(60, ((ProgressBar) plan.findViewById(R.id.pgb_simulate)).getProgress());
        // Row 0 is course 104. It passes the course id as a string and the plan id as an int.
        Intent course = tap(plan, row(plan, 0));
        assertEquals(VideoMenuActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("104", course.getStringExtra(ActivityCode.COURSE_ID));
        assertEquals(1, course.getIntExtra("planId", -1));
        // Row 3 is paper 203, not taken yet, hence 0%.
        assertEquals("考试", text(row(plan, 3), R.id.tv_direct_test));
        assertEquals("应急处理考核", text(row(plan, 3), R.id.tv_direct_title));
        assertEquals("完成情况：0%", text(row(plan, 3), R.id.tv_direct_completion));

        // 详情 shows the plan's description
        ((ViewGroup) ((ViewGroup) plan.findViewById(R.id.ctl_simulate)).getChildAt(0)).getChildAt(1).performClick();
        // Child 1 of the tab strip inside ctl_simulate is clicked. Idling lets the tab switch
        // before its description is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("按顺序完成课程与考核，考核未通过可重考。", text(plan.getWindow().getDecorView(), R.id.htmltv_course_detail).trim());

        Intent exam = tap(plan, row(plan, 3));
        assertEquals(ExamActivity.class.getName(), exam.getComponent().getClassName());
        // The exam screen gets the paper id under the key planId.
        assertEquals("203", exam.getStringExtra("planId"));
        Intent report = tap(plan, row(plan, 1));
        assertEquals(CheckReportActivity.class.getName(), report.getComponent().getClassName());
        // The report gets paper 201's id as recordId.
        assertEquals("201", report.getStringExtra("recordId"));
    }

    @Test
    public void directoryLinesRetakeAndStudyOrder() {
        logIn();
        TrainCourseActivity plan = open();
        // Only the first row shows a top line and only the last a bottom line; the middle three
        // show neither.
        String[] lines = {"top", "", "", "", "bottom"};
        for (int i = 0; i < lines.length; i++) {
            View row = row(plan, i);
            String shown = (row.findViewById(R.id.line_top).getVisibility() == View.VISIBLE ? "top" : "")
                    + (row.findViewById(R.id.line_bottom).getVisibility() == View.VISIBLE ? "bottom" : "");
            assertEquals("row " + i, lines[i], shown);
            // only the taken paper with a retake left (202) offers 重考
            assertEquals("row " + i, i == 2, row.findViewById(R.id.tv_retry_exam).getVisibility() == View.VISIBLE);
        }

        // Tapping the retake on 202 opens its exam and removes 202 from the user's taken papers on
        // the server.
        Intent exam = tap(plan, row(plan, 2).findViewById(R.id.tv_retry_exam));
        assertEquals("202", exam.getStringExtra("planId"));
        assertFalse(server.data().users.get(0).papers.containsKey("202"));

        // back on the plan, 202 is open again and its retake used, so 203 may not be started yet
        controller.pause().stop().restart().resume();
        // Going through restart makes the screen reload the plan. The percent then falls to 40%,
        // which is 2 of 5 done.
        waitFor(() -> "40%".equals(text(plan.getWindow().getDecorView(), R.id.tv_simulate_percent)));
        assertEquals("完成情况：0%", text(row(plan, 2), R.id.tv_direct_completion));
        assertEquals(View.INVISIBLE, row(plan, 2).findViewById(R.id.tv_retry_exam).getVisibility());
        // Row 3 (203) now follows an open paper, so clicking it triggers an order check.
        row(plan, 3).performClick();
        // the refusal arrives once the loading dialog of the order check is closed
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The check ends with a refusal, so no activity is started.
        assertNull(shadowOf(plan).getNextStartedActivity());
    }
}
