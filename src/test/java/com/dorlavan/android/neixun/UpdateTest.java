/*
 * Robolectric tests of the app's update flow. Each test has a local test server report a newer
 * version, answers the main screen's prompt, and then runs DownLoadService from the Intent that
 * screen started. The tests check the progress notification, the package check that keeps or
 * deletes the downloaded file, the installer Intent, and how a refused install right is handled.
 * The helper mainWithPrompt builds the prompted screen, and download drives a started service
 * until its notification (id 1000) is gone. All tests share the apk path.
 */
package com.dorlavan.android.neixun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.dorlavan.android.neixun.dialog.CommTwoBtnDialog;
import com.dorlavan.android.neixun.dialog.CommonDialog;
import com.dorlavan.android.neixun.update.DownLoadService;
import com.yanzhenjie.permission.bridge.BridgeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UpdateTest extends AppTest {

    /**
     * The place the service writes the package: the tests judge the package check by whether this
     * file still exists afterwards, and the installer's content Uri in the last test ends in the
     * same neixun/neixun.apk.
     */
    private final File apk = new File(Environment.getExternalStorageDirectory(), "neixun/neixun.apk");

    /** The main screen after its version check has been answered, with version 2 on the server (this build is 1). */
    private MainActivity mainWithPrompt(Class<? extends Dialog> prompt) {
        logIn();
        // Raising the server's version field above this build's is what makes the main screen show
        // an update prompt at all.
        server.data().version.addProperty("version", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version check answers asynchronously, so this polls until the newest dialog is of
        // the expected kind; the optional update gives CommTwoBtnDialog, the forced one
        // CommonDialog.
        waitFor(() -> prompt.isInstance(ShadowDialog.getLatestDialog()));
        return main;
    }

    private static String text(Dialog d, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the dialog has no such view.
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    private static ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE));
    }

    /** Runs the download; returns the progress texts its notification showed until it was removed. */
    private static List<String> download(ServiceController<DownLoadService> service, int startId) {
        // Delivers flags 0 with the given startId to the Intent the controller was built with; the
        // service is not started by Robolectric on its own.
        service.startCommand(0, startId);
        List<String> shown = new ArrayList<>();
        // A 15-second wall-clock limit so a notification that is never removed fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 15000;
        // Loops only while notification 1000 is posted, so it must already be up when startCommand
        // returns; if it is not, the list comes back empty at once.
        for (Notification n; (n = notifications().getNotification(1000)) != null; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Records the text on every pass, so the same percentage may appear several times in
            // the list.
            shown.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            // With nothing due on the main looper, this waits 5 ms for the download thread to post
            // more; otherwise it runs exactly one posted task so each notification update is
            // observed.
            if (shadowOf(Looper.getMainLooper()).isIdle()) java.util.concurrent.locks.LockSupport.parkNanos(5_000_000);
            else shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return shown;
    }

    @Test
    public void optionalUpdateDownloadsThePackageAndRefusesAFileThatIsNotThisApp() {
        // Granting the install-request right here sends the finished download straight to the
        // package check; the next test leaves it ungranted to reach the permission request.
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = mainWithPrompt(CommTwoBtnDialog.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("有新版本更新", text(prompt, R.id.tv_content));
        assertEquals("以后更新", text(prompt, R.id.tv_left));
        // tv_right is the update button; tv_left is the 以后更新 button checked just above.
        prompt.findViewById(R.id.tv_right).performClick();
        Intent start = shadowOf(main).getNextStartedService();
        // The URL passed to the service is the server's base URL plus files/neixun.apk, taken from
        // the version answer.
        assertEquals(server.url() + "files/neixun.apk", start.getStringExtra("downloadUrl"));
        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, start).create();
        List<String> progress = download(service, 1);
        // Progress starts at 0%; checking "100%" with contains tolerates repeated and skipped
        // percentages in between.
        assertEquals("0%", progress.get(0));
        assertTrue(progress.toString(), progress.contains("100%"));
        // the seeded package is a text file: the package check refuses and deletes it
        assertFalse(apk.exists());
        // No installer activity is started for the refused file.
        assertNull(shadowOf(service.get()).getNextStartedActivity());
    }

    @Test
    public void refusedInstallRightIsExplainedOnTheAppsScreen() {
        // The install-request right is not granted here, so after the download the service asks
        // for it through AndPermission.
        MainActivity main = mainWithPrompt(CommTwoBtnDialog.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, shadowOf(main).getNextStartedService()).create();
        download(service, 1);
        // AndPermission asks through its BridgeActivity, which opens the system setting; the user comes back without the right
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity bridge = Robolectric.buildActivity(BridgeActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The bridge's only pending request is the system settings screen; answering it with
        // RESULT_CANCELED stands for the user returning without the right.
        shadowOf(bridge).receiveResult(shadowOf(bridge).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("未授权，无法进行升级安装！", shadowOf(refused).getMessage().toString());
        // The dialog's context wraps the main screen, which shows that the explanation appears on
        // the app's own screen and not on the bridge.
        assertSame(main, ((ContextWrapper) refused.getContext()).getBaseContext());
        refused.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();

        // the system starts the service again after its process was killed: no intent, nothing to load
        service.get().onStartCommand(null, Service.START_FLAG_RETRY, 2);
        assertNull(notifications().getNotification(1000));
    }

    @Test
    public void forcedUpdateHasOneButtonOptionalOneCanWait() {
        // is_upgrade "2" selects the forced prompt: a single button and, as the next asserts show,
        // a dialog that cannot be cancelled.
        server.data().version.addProperty("is_upgrade", "2");
        MainActivity main = mainWithPrompt(CommonDialog.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("有新版本更新", text(prompt, R.id.tv_content));
        assertEquals("立即更新", text(prompt, R.id.btn_confirm));
        assertFalse(shadowOf(prompt).isCancelable());
        prompt.findViewById(R.id.btn_confirm).performClick();
        assertEquals(DownLoadService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());

        // is_upgrade "1" gives the optional two-button prompt again; pressing tv_left must only
        // close it and start no service.
        server.data().version.addProperty("is_upgrade", "1");
        main = mainWithPrompt(CommTwoBtnDialog.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_left).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(main).getNextStartedService());
    }

    @Test
    public void packageCheckWantsThisPackageAndItsSignature() {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        pm.setCanRequestPackageInstalls(true);
        // Robolectric's parser gives no signatures: the device's parse results are stood in for
        pm.getInternalMutablePackageInfo(app().getPackageName()).signatures = new Signature[]{new Signature("0a0b")};
        // Builds the service's Intent directly, skipping the prompt, since only the package check
        // is under test here.
        Intent start = new Intent(app(), DownLoadService.class).putExtra("downloadUrl", server.url() + "files/neixun.apk");
        ServiceController<DownLoadService> service = Robolectric.buildService(DownLoadService.class, start).create();
        // Three cases in order: another package with the right signature, this package with
        // another signature, and both matching; only the third may be kept and installed.
        String[][] cases = {{"com.other.app", "0a0b"}, {app().getPackageName(), "0c0d"}, {app().getPackageName(), "0a0b"}};
        for (int i = 0; i < cases.length; i++) {
            PackageInfo archive = new PackageInfo();
            archive.packageName = cases[i][0];
            archive.signatures = new Signature[]{new Signature(cases[i][1])};
            // Makes the package manager's archive parse of the apk path return the case's package
            // name and signatures.
            pm.setPackageArchiveInfo(apk.getPath(), archive);
            // The same service instance is started again for each case, with startIds 1, 2 and 3.
            download(service, i + 1);
            Intent installer = shadowOf(service.get()).getNextStartedActivity();
            // The file survives only in case i == 2; in the two refused cases the check deletes
            // it.
            assertEquals(i == 2, apk.exists());
            if (i < 2) assertNull(installer);
            else {
                assertEquals(Intent.ACTION_VIEW, installer.getAction());
                assertEquals("content://com.dorlavan.android.neixun.fileprovider/external/neixun/neixun.apk", installer.getDataString());
                assertEquals("application/vnd.android.package-archive", installer.getType());
                // The read grant lets the installer open the FileProvider Uri, which is not
                // readable outside the app without it.
                assertTrue((installer.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            }
        }
    }
}
