/*
 * Tests PracticeActivity: the resume prompt built from saved answers, type and overall position
 * labels, navigation limits, answer verdicts, redo and an empty bank. Answers are read back from
 * the practice map of the first server user, keyed by question id. open waits for the total label
 * so the questions have loaded, and page finds a pager page by the tag FragmentPagerAdapter gives
 * it.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorlavan.android.neixun.ui.subjectpractice.PracticeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/** The practice screen over the server's question bank (every paper question: 6 single, 2 multiple, 3 indefinite). */
public class PracticeTest extends AppTest {

    private PracticeActivity open() {
        PracticeActivity practice = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        waitFor(() -> text(practice, R.id.tv_all_position).length() > 0);
        return practice;
    }

    private static String labels(PracticeActivity practice) {
        return text(practice, R.id.tv_min_position) + " " + text(practice, R.id.tv_all_position);
    }

    /** The resume prompt, answered with 确定 or 取消. */
    private static String answerPrompt(boolean resume) {
        Dialog prompt = ShadowDialog.getLatestDialog();
        String content = ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString();
        // tv_right continues from the saved question, tv_left starts over.
        prompt.findViewById(resume ? R.id.tv_right : R.id.tv_left).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return content;
    }

    /** The page shown (laid out), as the pager's fragment tag names it. */
    private static View page(PracticeActivity practice, int position) {
        // Idling 100 ms lets the pager settle on its page before the fragment lookup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return practice.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + position).getView();
    }

    private Map<String, String> answers() {
        return server.data().users.get(0).practice;
    }

    @Test
    public void resumesAtLastQuestionAndRecordsAnswers() {
        logIn();
        PracticeActivity practice = open();
        // zhangsan last answered 2013 ("A"), the first multiple-choice question, 7th of 11
        assertEquals("您上次做到第7题，是否继续？", answerPrompt(true));
        // Question 7 follows the six single-choice ones, so it is multiple choice 1 of 2.
        assertEquals("多选题（ 1/2） 7/11", labels(practice));
        View page = page(practice, 6);
        RecyclerView options = page.findViewById(R.id.rv_option);
        assertEquals(4, options.getChildCount());
        assertEquals("A", ((TextView) options.getChildAt(0).findViewById(R.id.tv_option)).getText().toString());
        assertEquals("灯光信号", ((TextView) options.getChildAt(2).findViewById(R.id.htv_content)).getText().toString().trim());
        TextView wrong = page.findViewById(R.id.tv_wrong_answer);
        // The seeded answer A lacks C, so the wrong verdict shows with the answer AC.
        assertEquals("回答错误啦！再接再厉！正确答案：AC", wrong.getText().toString());

        // Selecting option C turns the stored answer into AC at the server.
        options.getChildAt(2).performClick();
        waitFor(() -> "AC".equals(answers().get("2013")));
        // The multiple-choice confirm button switches the verdict to right.
        page.findViewById(R.id.btn_multi_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.tv_right_answer).getVisibility());
        assertEquals(View.GONE, wrong.getVisibility());
    }

    @Test
    public void positionLabelsPromptAndRedo() {
        logIn();
        PracticeActivity practice = open();
        answerPrompt(false);
        assertEquals("单选题（ 1/6） 1/11", labels(practice));
        tap(practice, R.id.ll_pre);
        assertEquals("已经是第一题了！", ShadowToast.getTextOfLatestToast());
        tap(practice, R.id.ll_next);
        assertEquals("单选题（ 2/6） 2/11", labels(practice));
        // Nine more steps from question 2 reach question 11, the third indefinite one.
        for (int i = 0; i < 9; i++) tap(practice, R.id.ll_next);
        assertEquals("不定选（ 3/3） 11/11", labels(practice));
        tap(practice, R.id.ll_next);
        assertEquals("已经是最后一题了！", ShadowToast.getTextOfLatestToast());

        // a single-choice question shows its verdict on the tap, and the seeded answer of 2011 is selected
        tap(practice, R.id.ll_pre);
        // With the tap above, ten steps back lead from question 11 to question 1.
        for (int i = 0; i < 9; i++) tap(practice, R.id.ll_pre);
        View first = page(practice, 0);
        // Single choice has no confirm button, and its verdict shows at once for the seeded
        // answer.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_right_answer).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.btn_multi_answer).getVisibility());

        // redo clears the records and the selections and goes back to the first question
        tap(practice, R.id.ll_redo);
        // answers() is evaluated once for this method reference, so the wait watches that one map
        // until it is empty.
        waitFor(answers()::isEmpty);
        assertEquals("单选题（ 1/6） 1/11", labels(practice));
        assertEquals(View.GONE, first.findViewById(R.id.tv_right_answer).getVisibility());

        // nothing answered: no prompt (the latest dialog is the closed loading dialog)
        PracticeActivity again = open();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("单选题（ 1/6） 1/11", labels(again));

        // an empty bank opens with no question
        server.data().papers.clear();
        PracticeActivity empty = Robolectric.buildActivity(PracticeActivity.class).setup().get();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // With no papers the total label stays empty.
        assertEquals("", text(empty, R.id.tv_all_position));
    }
}
