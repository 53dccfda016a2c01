/** Stand-in for the maker's lhcore DensityUtil (not served): screen adaptation to a 360dp design width. */
package com.android.lhcore.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

public class DensityUtil {

    /** 设计稿宽度(dp) */
    private static final float DESIGN_WIDTH = 360f;

    /**
     * 屏幕适配：按屏幕宽度改写该界面的 density，使屏幕宽度等于设计稿宽度
     */
    public static void setDefault(Activity activity) {
        DisplayMetrics appMetrics = activity.getApplication().getResources().getDisplayMetrics();
        float density = appMetrics.widthPixels / DESIGN_WIDTH;
        float scaledDensity = density * (appMetrics.scaledDensity / appMetrics.density);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        metrics.density = density;
        metrics.scaledDensity = scaledDensity;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
    }
}
