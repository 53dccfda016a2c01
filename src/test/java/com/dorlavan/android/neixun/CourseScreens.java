package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.aip.fp.OfflineFaceLivenessActivity;
import com.dorlavan.android.neixun.dialog.ExamingVerifyFaceDialog;
import com.dorlavan.android.neixun.dialog.LoadingDialog;
import com.dorlavan.android.neixun.ui.trainingtask.TaskFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** The training task tab and the course screens it opens, driven as a user would. */
abstract class CourseScreens extends AppTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();
    /** Stands in for time on the RxJava timers (the periodic face re-check). */
    protected final TestScheduler timers = new TestScheduler();

    @Before
    public void fakeTimers() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> timers);
        RxJavaPlugins.setIoSchedulerHandler(s -> timers);
    }

    /** Closes what a test opened, so no screen of it stays subscribed to EventBus. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        RxJavaPlugins.reset();
    }

    protected <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.get();
    }

    /** Logs in as zhangsan, opens the main screen's training task tab and waits for its first page. */
    protected RecyclerView taskList() {
        logIn();
        MainActivity main = open(Robolectric.buildActivity(MainActivity.class).setup());
        ((ViewGroup) ((ViewGroup) main.findViewById(R.id.ctl_main)).getChildAt(0)).getChildAt(1).performClick();
        idle();
        RecyclerView list = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TaskFragment) list = f.getView().findViewById(R.id.rv_trai_task);
        }
        RecyclerView shown = list;
        waitFor(() -> shown.getAdapter().getItemCount() > 1);
        return list;
    }

    protected static MainActivity main(RecyclerView list) {
        return (MainActivity) list.getContext();
    }

    /** The row of the list item at this position (the banner header is above it). */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position + 1);
        idle();
        return list.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    /** Taps the row and waits until the screen it leads to has been started. */
    protected static Intent tap(RecyclerView list, int position) {
        row(list, position).performClick();
        waitFor(() -> shadowOf(main(list)).peekNextStartedActivity() != null);
        return shadowOf(main(list)).getNextStartedActivity();
    }

    protected static <T extends Dialog> T shown(Class<T> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d) && d.isShowing()) return type.cast(d);
        }
        return null;
    }

    /** Taps "开始人脸验证" in the face dialog, lets the capture device answer and waits for the server's verdict. */
    protected static void verifyFace(Activity host) {
        shown(ExamingVerifyFaceDialog.class).findViewById(R.id.btn_verify).performClick();
        idle();
        Intent request = shadowOf(host).getNextStartedActivity();
        assertEquals(OfflineFaceLivenessActivity.class.getName(), request.getComponent().getClassName());
        Activity capture = Robolectric.buildActivity(OfflineFaceLivenessActivity.class, request).setup().get();
        shadowOf(host).receiveResult(request, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitFor(() -> shown(LoadingDialog.class) == null);
    }

    /** Lets the face re-check interval of the seed (face_course_time 600 s) run out until the face dialog shows. */
    protected void faceRecheckTime() {
        waitFor(() -> {
            timers.advanceTimeBy(600, TimeUnit.SECONDS);
            idle();
            return shown(ExamingVerifyFaceDialog.class) != null;
        });
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
