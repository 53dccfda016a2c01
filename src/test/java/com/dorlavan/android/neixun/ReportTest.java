/*
 * Checks the exam report screen and where it leads, plus the My Tasks and My Exams screens reached
 * from the self-centre tab; every test logs in first. A report is opened by record id and read
 * once its grid adapter is set. The grid leads to AnalysisActivity, whose pages are read by
 * position, and the certificate button loads a server URL in the web view. The last tests recreate
 * the task and exam screens to count their tab fragments, then tap each kind of list row and check
 * which activity, dialog or toast follows.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dorlavan.android.neixun.constant.ActivityCode;
import com.dorlavan.android.neixun.ui.selfcenter.MyExamActivity;
import com.dorlavan.android.neixun.ui.selfcenter.MyTaskActivity;
import com.dorlavan.android.neixun.ui.selfcenter.SelfCentFragment;
import com.dorlavan.android.neixun.ui.simulattest.checkreport.CheckReportActivity;
import com.dorlavan.android.neixun.ui.trainingtask.AnalysisActivity;
import com.dorlavan.android.neixun.ui.trainingtask.ExamActivity;
import com.dorlavan.android.neixun.ui.videomenu.HtmlActivity;
import com.dorlavan.android.neixun.ui.videomenu.WebviewActivity;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The exam report with its analysis and certificate, my tasks and my exams. */
public class ReportTest extends AppTest {

    @Before
    public void logInFirst() {
        logIn();
    }

    @Test
    public void reportShowsGradeAndGridThenAnalysisAndCertificate() {
        CheckReportActivity report = report("201");
        View screen = report.getWindow().getDecorView();
        assertEquals("安全知识考核 2026-11-21 09:30 80 60 100 80% 一共5题，您答对4题", texts(screen, R.id.tv_paper_name,
                R.id.tv_paper_time, R.id.tv_port_results, R.id.tv_pass_line, R.id.tv_report_test_sum,
                R.id.tv_report_correct_value, R.id.tv_report_question));
        RecyclerView grid = report.findViewById(R.id.rv_report);
        for (int i = 0; i < 5; i++) {
            // Only question 3 (index 2) was answered wrong, so its circle is red and the other
            // four are green.
            assertEquals(i == 2 ? R.drawable.shape_circal_red : R.drawable.shape_circal_green,
                    shadowOf(row(grid, i).findViewById(R.id.tv_item_report_index).getBackground()).getCreatedFromResId());
        }
        tap(row(grid, 2));
        // Tapping a grid cell opens the analysis at that question, here the multiple-choice
        // question 3 of 5.
        AnalysisActivity analysis = next(report, AnalysisActivity.class);
        waitFor(() -> ((android.widget.TextView) analysis.findViewById(R.id.tv_min_postion)).length() > 0);
        assertEquals("多选题（ 3/5 ）", text(analysis.getWindow().getDecorView(), R.id.tv_min_postion));
        // a passed exam shows the right answer of a wrong question too
        assertEquals("您的答案：A 正确答案：AC 轮胎和灯光关系行车安全。", texts(page(analysis, 2), R.id.tv_your_answer,
                R.id.tv_right_answer, R.id.htv_analyze));

        tap(report.findViewById(R.id.bt_webview));
        HtmlActivity certificate = next(report, HtmlActivity.class);
        WebView web = certificate.findViewById(R.id.fullWebView);
        // The certificate URL carries the record id and the logged-in user's id.
        assertEquals(server.url() + "mobile/exam/certificate?id=201&user=1",
                shadowOf((android.webkit.WebView) web.getView()).getLastLoadedUrl());
    }

    @Test
    public void failedExamRateAndAnalysisHideRightAnswersOfWrongQuestions() {
        CheckReportActivity report = report("202");
        // The failed record 202 scores 30, with 1 of 3 right.
        assertEquals("30 30% 一共3题，您答对1题", texts(report.getWindow().getDecorView(), R.id.tv_port_results,
                R.id.tv_report_correct_value, R.id.tv_report_question));
        tap(report.findViewById(R.id.bt_report));
        AnalysisActivity analysis = next(report, AnalysisActivity.class);
        waitFor(() -> ((android.widget.TextView) analysis.findViewById(R.id.tv_min_postion)).length() > 0);
        assertEquals("单选题（ 1/3 ）", text(analysis.getWindow().getDecorView(), R.id.tv_min_postion));
        assertEquals("您的答案：A", text(page(analysis, 0), R.id.tv_your_answer));
        // In a failed exam a wrong question shows only the user's answer, while a correct one
        // shows both.
        assertEquals(View.GONE, page(analysis, 0).findViewById(R.id.tv_right_answer).getVisibility());
        assertEquals("您的答案：C 正确答案：C", texts(page(analysis, 2), R.id.tv_your_answer, R.id.tv_right_answer));
    }

    @Test
    public void reportButtonsWaitForTheReport() {
        CheckReportActivity report = Robolectric.buildActivity(CheckReportActivity.class,
                new Intent().putExtra("recordId", "299")).setup().get();
        // Record 299 is unknown to the server, so the report never loads and neither button may
        // start an activity.
        waitFor(() -> "试卷不存在".equals(dialogText()));
        tap(report.findViewById(R.id.bt_report));
        tap(report.findViewById(R.id.bt_webview));
        assertNull(shadowOf(report).getNextStartedActivity());
    }

    @Test
    public void myTasksAndMyExamsKeepTheirTwoTabsWhenRecreated() {
        for (Class<? extends FragmentActivity> type : Arrays.asList(MyTaskActivity.class, MyExamActivity.class)) {
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type).setup();
            screen.recreate();
            int tabs = 0;
            for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
                // Only fragments in the fl_my_task container count, and after recreation there
                // must be exactly two.
                if (f.getId() == R.id.fl_my_task) tabs++;
            }
            assertEquals(2, tabs);
        }
    }

    @Test
    public void myTasksAndMyExamsListFinishedAndUnfinishedWithTheirTapFlows() {
        // Paper 203 now needs a face check, and removing the user's face makes that check fail.
        server.data().papers.get(2).face_check = true; // 203
        server.data().users.get(0).face_pic = null; // so the face check fails
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(main, R.id.ctl_main, 3));
        View self = fragment(main, SelfCentFragment.class).getView();

        tap(self.findViewById(R.id.tv_self_my_task));
        MyTaskActivity tasks = next(main, MyTaskActivity.class);
        // Tab 0 lists finished items and tab 1 unfinished ones.
        RecyclerView done = list(tasks, 0), open = list(tasks, 1);
        assertEquals("冬季行车注意事项 文章 100%|应急救援演练 视频 100%|", courses(done));
        tap(row(done, 0));
        Intent article = started(tasks, WebviewActivity.class);
        // A finished course opens its article with the course id and the finished flag set.
        assertEquals("103", article.getStringExtra(ActivityCode.COURSE_ID));
        assertTrue(article.getBooleanExtra(ActivityCode.COURSE_FINISHED, false));
        tap(tab(tasks, R.id.ctl_my_task, 1));
        // Grey cards have no progress bar; the third row is one of them.
        assertEquals("车辆日常检查流程 视频 未完成|安全驾驶操作规范 文章 未完成|消防器材使用 视频 灰|交通法规更新解读 文章 灰|", courses(open));
        tap(row(open, 2));
        // Tapping a grey card shows an expired dialog instead of opening the course.
        assertEquals("已过期，不能进入学习!", dialogText());

        tap(self.findViewById(R.id.tv_self_my_mark));
        MyExamActivity exams = next(main, MyExamActivity.class);
        RecyclerView passed = list(exams, 0), other = list(exams, 1);
        assertEquals(1, passed.getAdapter().getItemCount());
        tap(row(passed, 0));
        // The one passed exam opens the report of record 201.
        assertEquals("201", started(exams, CheckReportActivity.class).getStringExtra("recordId"));
        tap(tab(exams, R.id.ctl_my_task, 1));
        assertEquals("应急处理考核 未考试|车辆检查考核 不及格|年中考核 已过期|", texts(other, R.id.tv_item_home_title, R.id.tv_item_home_mark));
        tap(row(other, 0));
        // Row 0, the exam not yet taken, asks for face verification first.
        waitFor(() -> dialog().findViewById(R.id.btn_verify) != null);
        tap(dialog().findViewById(R.id.btn_verify));
        // The inherited capture helper runs on the exams screen after the verify tap, and with no
        // stored face the result is the 验证失败 toast.
        capture(exams);
        waitFor(() -> "验证失败！".equals(ShadowToast.getTextOfLatestToast()));
        tap(row(other, 1));
        waitFor(() -> shadowOf(exams).peekNextStartedActivity() != null);
        // The failed exam in row 1 opens ExamActivity for plan 202.
        assertEquals("202", started(exams, ExamActivity.class).getStringExtra("planId"));
    }

    // ---- helpers ----

    private static CheckReportActivity report(String recordId) {
        Intent intent = new Intent().putExtra("recordId", recordId);
        CheckReportActivity report = Robolectric.buildActivity(CheckReportActivity.class, intent).setup().get();
        // The grid gets its adapter only once the server's report arrives, so a set adapter marks
        // the report as loaded.
        waitFor(() -> ((RecyclerView) report.findViewById(R.id.rv_report)).getAdapter() != null);
        return report;
    }

    private static View page(FragmentActivity activity, int position) {
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(position);
        waitFor(() -> true);
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private static View tab(FragmentActivity activity, int tabLayout, int index) {
        // The tab strip's first child holds the tabs in order.
        return ((ViewGroup) ((ViewGroup) activity.findViewById(tabLayout)).getChildAt(0)).getChildAt(index);
    }

    /** The list of the status tab (0 finished, 1 unfinished), once loaded. */
    private static RecyclerView list(FragmentActivity activity, int index) {
        // The tab's fragment is taken by its index in the fragment manager's list, and the wait
        // needs at least one row.
        RecyclerView list = activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.rv_trai_task);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    /** Each course row as title, type mark and progress, or "灰" for a greyed card without progress. */
    private static String courses(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // A card counts as grey when its background colour equals gray_7e2, and the assertion
            // below ties that to a hidden progress bar.
            boolean grey = ((ColorDrawable) row.findViewById(R.id.cd_contain).getBackground()).getColor()
                    == row.getResources().getColor(R.color.gray_7e2);
            assertEquals(grey, row.findViewById(R.id.ll_progress).getVisibility() == View.GONE);
            b.append(texts(row, R.id.tv_item_home_title, R.id.tv_item_home_mark)).append(' ')
                    .append(grey ? "灰" : text(row, R.id.tv_item_home_progress)).append('|');
        }
        return b.toString();
    }

    private static String texts(RecyclerView list, int... ids) {
        StringBuilder b = new StringBuilder();
        // Each row's texts end with '|', so an empty list gives an empty string.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) b.append(texts(row(list, i), ids)).append('|');
        return b.toString();
    }

    private static String texts(View parent, int... ids) {
        StringBuilder b = new StringBuilder();
        // The space depends on the builder's length, so after an empty first text no space comes
        // before the next one.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(text(parent, id));
        return b.toString();
    }
}
