package com.dorlavan.android.neixun;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric: Retrofit and OkHttp choose their Android platform (callbacks on the main
 * thread, as on a device), and SoLoader runs in test mode so that Fresco initialises without a native
 * library directory.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        System.setProperty("java.vm.name", "Dalvik");
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
