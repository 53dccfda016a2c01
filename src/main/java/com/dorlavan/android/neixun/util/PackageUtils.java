/*
 * Reads the running app's own version code from the package manager and falls back to 0 when the
 * lookup fails.
 */
package com.dorlavan.android.neixun.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 描述 : 应用包信息
 */
public class PackageUtils {

    /**
     * 当前应用的版本号，取不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package not being found yields 0 rather than an exception.
            return 0;
        }
    }
}
