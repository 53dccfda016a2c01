/*
 * Exercises the exams tab and ExamActivity against the test server, with fine location granted and
 * the seeded user logged in before each test. The tab test checks each row's status and score text
 * and the banner's notice page. It also checks which row opens a report, which is refused as
 * expired and which, with the face check on, goes through face capture into the exam with its
 * location parameters. The other tests answer through option rows, move between pages and the
 * answer card, and submit by button, by card or at time-up. They then read the stored answer
 * string back from the server data. Empty and expired submissions are shown to store nothing.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.location.LoactionBean;
import com.dorlavan.android.neixun.stubserver.Data;
import com.dorlavan.android.neixun.ui.simulattest.SimuTestFragment;
import com.dorlavan.android.neixun.ui.simulattest.checkreport.CheckReportActivity;
import com.dorlavan.android.neixun.ui.trainingtask.ExamActivity;
import com.dorlavan.android.neixun.widget.CommonWebViewActivity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The exams tab and taking an exam, with the rules they rest on. */
public class ExamTest extends AppTest {

    @Before
    public void grantLocation() {
        // The exam is reached after a location step, so fine location is granted up front for
        // every test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        logIn();
    }

    @Test
    public void examsTabOpensReportNoticeOrFaceCheckedExam() {
        // Paper 203 is not taken yet and shows as the first row, so turning its face check on
        // sends the tap through the face dialog and capture.
        server.data().papers.get(2).face_check = true; // 203, not taken yet
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The third child of the bottom bar is the exams tab.
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_main)).getChildAt(0)).getChildAt(2));
        RecyclerView list = fragment(main, SimuTestFragment.class).getView().findViewById(R.id.rv_trai_task);
        // Five items are expected: the banner header at position 0 plus four papers.
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        String[] marks = {"未考试 满分:100分", "不及格 成绩:30分", "已通过 成绩:80分", "已过期 满分:100分"};
        for (int i = 0; i < 4; i++) {
            // Row i+1 skips the banner; each expected string joins the status text with the score
            // or full-mark text, for example "不及格" with "成绩:30分".
            assertEquals(marks[i], text(row(list, i + 1), R.id.tv_item_home_mark) + " " + text(row(list, i + 1), R.id.tv_right_tag));
        }
        ViewPager banner = (ViewPager) ((ViewGroup) row(list, 0).findViewById(R.id.banner)).getChildAt(0);
        // The banner loads asynchronously, so the test waits until its pager has its one page.
        waitFor(() -> banner.getAdapter() != null && banner.getChildCount() == 1);
        tap(banner.getChildAt(0));
        assertEquals(server.url() + "files/notice_exam.html", started(main, CommonWebViewActivity.class).getStringExtra("url"));

        tap(row(list, 3));
        // The passed paper in row 3 opens its report, keyed by record ID 201.
        assertEquals("201", started(main, CheckReportActivity.class).getStringExtra("recordId"));
        tap(row(list, 4));
        // The expired row only shows a message dialog, and it is confirmed away before the next
        // tap.
        assertEquals("已过期，不能进入考试！", dialogText());
        tap(dialog().findViewById(R.id.btn_confirm));

        tap(row(list, 1));
        waitFor(() -> dialog().findViewById(R.id.btn_verify) != null);
        tap(dialog().findViewById(R.id.btn_verify));
        // The capture result goes back to the main screen, which then starts the exam once the
        // server accepts the face.
        capture(main);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent exam = started(main, ExamActivity.class);
        assertEquals("203", exam.getStringExtra("planId"));
        assertEquals(ActivityCode.LOCATION_EXAM, exam.getStringExtra(ActivityCode.LOCATION_TYPE));
        // The face time from the server, 600, reaches the exam inside the location parameter.
        assertEquals("600", ((LoactionBean) exam.getSerializableExtra(ActivityCode.LOCATION_PARAM)).getFace_course_time());
    }

    @Test
    public void takingAnExamSubmitsAnswersOpensReportAndRefreshesList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The exams fragment already exists before its tab is tapped, so its list can be looked up
        // first.
        RecyclerView list = fragment(main, SimuTestFragment.class).getView().findViewById(R.id.rv_trai_task);
        tap(((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_main)).getChildAt(0)).getChildAt(2));
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        tap(row(list, 1));
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ExamActivity exam = next(main, ExamActivity.class);
        TextView label = exam.findViewById(R.id.tv_min_postion);
        waitFor(() -> label.length() > 0);
        // Paper 203 has two questions, a single-choice one and then an indeterminate-choice one,
        // and the label reads type followed by position over total.
        assertEquals("单选题（ 1/2 ）", label.getText().toString());
        tap(option(exam, 0, 0));
        ((ViewPager) exam.findViewById(R.id.viewPager)).setCurrentItem(1);
        // Moving the pager to the second page updates the label to 2/2.
        assertEquals("不定选（ 2/2 ）", label.getText().toString());
        tap(option(exam, 1, 1));

        tap(exam.findViewById(R.id.ll_card));
        // The answer card lists the questions, and tapping its first entry jumps back to question
        // 1.
        tap(row(dialog().findViewById(R.id.rv_dialog_their_paper), 0));
        assertEquals("单选题（ 1/2 ）", label.getText().toString());
        tap(exam.findViewById(R.id.ll_commit));
        assertEquals("确认交卷吗？", dialogText());
        // The right button of the two-button dialog confirms the submission.
        tap(dialog().findViewById(R.id.tv_right));
        waitFor(exam::isFinishing);
        assertEquals("交卷成功", ShadowToast.getTextOfLatestToast());
        // Answers are stored as questionId|letters pairs joined by commas, with option index 0 as
        // A and 1 as B; option 0 on 2031 and option 1 on 2032 give this string.
        assertEquals("2031|A,2032|B", record("203"));
        assertEquals("203", started(exam, CheckReportActivity.class).getStringExtra("recordId"));
        // After the report opens, the list refreshes, and row 1 now shows the paper as passed with
        // full marks.
        waitFor(() -> text(row(list, 1), R.id.tv_item_home_mark).equals("已通过"));
        assertEquals("成绩:100分", text(row(list, 1), R.id.tv_right_tag));
    }

    @Test
    public void answerStringKeepsEachQuestionsPicksAndLabelShowsType() {
        // Paper 201 has five questions of mixed types, which exercises every label form.
        ExamActivity exam = exam("201");
        TextView label = exam.findViewById(R.id.tv_min_postion);
        tap(option(exam, 0, 0));
        // A second pick on the single-choice first question turns its A into B.
        tap(option(exam, 0, 1));
        ViewPager pager = exam.findViewById(R.id.viewPager);
        String[] labels = {"单选题（ 1/5 ）", "单选题（ 2/5 ）", "多选题（ 3/5 ）", "不定选（ 4/5 ）", "单选题（ 5/5 ）"};
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i);
            assertEquals(labels[i], label.getText().toString());
        }
        tap(option(exam, 2, 0));
        // Options 0 and 2 on the multiple-choice third question join as AC.
        tap(option(exam, 2, 2));
        tap(option(exam, 4, 0));
        tap(exam.findViewById(R.id.ll_card));
        // Submitting from the answer card's own button finishes the exam with no confirm step.
        tap(dialog().findViewById(R.id.bt_dialog_their_paper));
        waitFor(exam::isFinishing);
        // unanswered questions are left out; a second single pick replaces the first, multiple picks join
        assertEquals("2011|B,2013|AC,2015|A", record("201"));
    }

    @Test
    public void timeUpAsksToSubmitAndSubmits() {
        ExamActivity exam = exam("203");
        tap(option(exam, 0, 0));
        // 61 s on the main looper clock shows as 1 minute, which counts whole minutes against the
        // 15-minute limit.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("1分钟，要求15分钟", text(exam.getWindow().getDecorView(), R.id.tv_left_time));
        // 14 more minutes reach the 15-minute limit, so the time-up dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(14));
        assertEquals("考试时间已到，请交卷", dialogText());
        assertEquals("15分钟，要求15分钟", text(exam.getWindow().getDecorView(), R.id.tv_left_time));
        // Confirming the time-up dialog submits the single answer given so far.
        tap(dialog().findViewById(R.id.btn_confirm));
        waitFor(exam::isFinishing);
        assertEquals("2031|A", record("203"));
        assertEquals("203", started(exam, CheckReportActivity.class).getStringExtra("recordId"));
    }

    @Test
    public void nothingAnsweredSendsNothingEvenAtTimeUp() {
        ExamActivity exam = exam("203");
        tap(exam.findViewById(R.id.ll_commit));
        // With nothing answered, confirming sends nothing and the exam stays open.
        tap(dialog().findViewById(R.id.tv_right));
        assertFalse(exam.isFinishing());
        // Past the limit, the time-up dialog appears even with nothing answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(16));
        tap(dialog().findViewById(R.id.btn_confirm));
        // The condition is already true, so this only runs the main looper once more to handle
        // anything still pending.
        waitFor(() -> true);
        assertNull(record("203"));
        assertTrue(exam.isFinishing()); // but the time is up: the exam ends
        // No report screen is started, because no record was submitted.
        assertNull(shadowOf(exam).getNextStartedActivity());
    }

    @Test
    public void expiredPaperIsRefusedOnSubmit() {
        // Paper 204 is the expired one; the server refuses it, shown as a dialog, and the exam
        // stays open.
        ExamActivity exam = exam("204");
        tap(option(exam, 0, 0));
        tap(exam.findViewById(R.id.ll_commit));
        tap(dialog().findViewById(R.id.tv_right));
        waitFor(() -> "考试已过期".equals(dialogText()));
        assertNull(record("204"));
        assertFalse(exam.isFinishing());
    }

    // ---- helpers ----

    /** ExamActivity as the exams list opens it after the face and location steps. */
    private static ExamActivity exam(String planId) {
        // Builds the intent the list would send: the plan ID, the exam location type, and location
        // parameters parsed from JSON with face_course_time '600' and speed '120'.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExamActivity.class)
                .putExtra("planId", planId)
                .putExtra(ActivityCode.LOCATION_TYPE, ActivityCode.LOCATION_EXAM)
                .putExtra(ActivityCode.LOCATION_PARAM, new Gson().fromJson("{face_course_time:'600',speed:'120'}", LoactionBean.class));
        ExamActivity exam = Robolectric.buildActivity(ExamActivity.class, intent).setup().get();
        // The screen counts as ready once the question label has text, that is, once the paper has
        // loaded.
        waitFor(() -> ((TextView) exam.findViewById(R.id.tv_min_postion)).length() > 0);
        return exam;
    }

    /** The option row of the given question page. */
    static View option(FragmentActivity exam, int page, int option) {
        ((ViewPager) exam.findViewById(R.id.viewPager)).setCurrentItem(page, false);
        // Idling lets the pager create the fragment for the page just selected.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is in the form FragmentPagerAdapter gives its pages, the pager ID followed by
        // the position.
        Fragment f = exam.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + page);
        // AppTest.row scrolls to the option, lets a frame pass and returns that row's view.
        return row(f.getView().findViewById(R.id.rv_option), option);
    }

    /** zhangsan's submitted answer string for the paper, or null. */
    private String record(String paperId) {
        // The first seeded user is the one logged in, and a missing record means nothing was
        // submitted for that paper.
        Data.Record r = server.data().users.get(0).papers.get(paperId);
        return r == null ? null : r.answer;
    }
}
