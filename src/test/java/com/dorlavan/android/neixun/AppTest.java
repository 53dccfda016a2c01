package com.dorlavan.android.neixun;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorlavan.android.neixun.base.AppData;
import com.dorlavan.android.neixun.base.SystemConfig;
import com.dorlavan.android.neixun.stubserver.TrainingServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Base of the app's tests: the server stand-in on loopback, SystemConfig.BASE_URL pointed at it, no user logged in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected TrainingServer server;

    @Before
    public void startServer() {
        server = TrainingServer.start();
        server.reset();
        SystemConfig.BASE_URL = server.url();
        AppData.saveUserToken("");
    }

    /** Starts as the seeded user zhangsan, as after a login with his face registered. */
    protected static void logIn() {
        AppData.saveUserId("1");
        AppData.setUserAccount("zhangsan");
        AppData.saveUserToken("seed-token-zhangsan");
    }

    /** Runs the main looper until the condition holds, as a device's main thread would while a request is answered. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Creates, starts and resumes the activity that the given one started last. */
    protected static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Each test has its own data directory, so FileProvider (camera pictures) must not keep the roots of an earlier one. */
    @Before
    public void forgetFileProviderRoots() throws ReflectiveOperationException {
        java.lang.reflect.Field roots = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
    }
}
