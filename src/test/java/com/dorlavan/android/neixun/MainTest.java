/*
 * Exercises MainActivity after logIn(). Its bottom tabs swap the fragment in fl_main, and a higher
 * server version brings the update dialog. The monthly report tab lists training and exam rates by
 * month and falls back to placeholders as the server data shrinks. Recreation must keep exactly
 * one fragment per tab. The helpers read the visible fragment of a container, a tab view by index
 * and the text of each laid-out list row.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlavan.android.neixun.base.BaseFragment;
import com.dorlavan.android.neixun.ui.selfcenter.SelfCentFragment;
import com.dorlavan.android.neixun.ui.simulattest.SimuTestFragment;
import com.dorlavan.android.neixun.ui.subjectpractice.SubjPrecFragment;
import com.dorlavan.android.neixun.ui.subjectpractice.TabMouthFragment;
import com.dorlavan.android.neixun.ui.trainingtask.TaskFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class MainTest extends AppTest {

    @Test
    public void tabsSwitchFragmentsAndNewerVersionIsOffered() {
        logIn();
        // Setting the server version to 2 is what brings the 有新版本更新 dialog awaited below.
        server.data().version.addProperty("version", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> dialogText().equals("有新版本更新"));
        assertEquals(SubjPrecFragment.class, shown(main, R.id.fl_main));
        Class<?>[] tabs = {SubjPrecFragment.class, TaskFragment.class, SimuTestFragment.class, SelfCentFragment.class};
        // Going from the last tab down to 0 means each tap selects a tab other than the one shown,
        // which starts as the first tab.
        for (int i = tabs.length - 1; i >= 0; i--) {
            tap(tab(main.findViewById(R.id.ctl_main), i));
            assertEquals(tabs[i], shown(main, R.id.fl_main));
        }
        main.onTabSelect(2);
        // The switch made by onTabSelect is checked only after the main looper has run its pending
        // work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SimuTestFragment.class, shown(main, R.id.fl_main));
    }

    @Test
    public void monthReportListsTheServersRatesAndPlaceholdersAfterRefresh() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab(main.findViewById(R.id.ctl_my_task), 1));
        assertEquals(TabMouthFragment.class, shown(main, R.id.fl_my_task));
        RecyclerView list = main.findViewById(R.id.rv_trai_task);
        // More than one row means at least one month row has appeared beside the first header.
        waitFor(() -> rows(list).size() > 1);
        // zhangsan finished courses 103 (2026-12) and 104 (2026-10) and passed paper 201 (2026-11)
        assertEquals("[培训 , 2026-12 100%, 2026-11 0%, 2026-10 100%, 2026-01 0%, 考试 , 2026-12 0%, 2026-11 50%, 2026-06 0%]",
                rows(list).toString());

        SmartRefreshLayout refresh = main.findViewById(R.id.sml_trai_task);
        server.data().papers.clear();
        // No papers are left and only the 2026-12 courses remain, so the exam section must fall
        // back to its placeholder.
        server.data().courses.removeIf(c -> !c.create_time.startsWith("2026-12"));
        refresh.autoRefresh();
        // Nine is the row count before the refresh, so any other count marks the reload.
        waitFor(() -> rows(list).size() != 9);
        assertEquals("[培训 , 2026-12 100%, 考试 , 你还没有参加考试哦！ ]", rows(list).toString());
        server.data().courses.clear();
        refresh.autoRefresh();
        // Clearing the courses keeps four rows, so the wait also ends when the second row stops
        // being a month.
        waitFor(() -> rows(list).size() != 4 || !rows(list).get(1).startsWith("2026"));
        assertEquals("[培训 , 你还没有参加培训哦！ , 考试 , 你还没有参加考试哦！ ]", rows(list).toString());
    }

    @Test
    public void recreatedMainKeepsOneFragmentOfEachTab() {
        logIn();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.recreate();
        List<String> tabs = new ArrayList<>();
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseFragment) tabs.add(f.getClass().getSimpleName());
        }
        // After recreation the list must hold one fragment for each of the four main tabs and the
        // two report tabs.
        assertEquals("[SubjPrecFragment, TaskFragment, SimuTestFragment, SelfCentFragment, TabYearFragment, TabMouthFragment]", tabs.toString());
        assertEquals(SubjPrecFragment.class, shown(screen.get(), R.id.fl_main));
    }

    /** The class of the visible fragment in the container. */
    private static Class<?> shown(MainActivity main, int container) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.getId() == container) return f.getClass();
        }
        // null when no fragment in that container is visible.
        return null;
    }

    /**
     * The tab strip's first child holds the tab views in order.
     */
    private static ViewGroup tab(ViewGroup tabLayout, int index) {
        return (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(index);
    }

    /** "time rate" of each row on screen. */
    private static List<String> rows(RecyclerView list) {
        // A fixed 480 by 4000 measure and layout makes the RecyclerView create its row views so
        // they can be read; rows beyond the 4000 pixels would not be listed.
        list.measure(ViewGroup.MeasureSpec.makeMeasureSpec(480, ViewGroup.MeasureSpec.EXACTLY),
                ViewGroup.MeasureSpec.makeMeasureSpec(4000, ViewGroup.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_time)).getText() + " "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.tv_rate)).getText());
        }
        return rows;
    }
}
