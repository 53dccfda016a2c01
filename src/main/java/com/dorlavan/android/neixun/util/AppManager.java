/*
 * Keeps one process-wide stack of live activities, so code can reach the top activity or close
 * some or all of them. The eager singleton gives every caller the same stack.
 */
package com.dorlavan.android.neixun.util;

import android.app.Activity;

import java.util.Stack;

/**
 * 描述 : Activity 栈管理，BaseActivity 创建时入栈、销毁时出栈
 */
public class AppManager {

    private static final AppManager instance = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 当前（最后入栈的）Activity，栈空时为 null
     */
    public Activity currentActivity() {
        // lastElement is the most recently added activity; for example, after adding A and then B
        // it returns B.
        return activityStack.isEmpty() ? null : activityStack.lastElement();
    }

    /**
     * 结束当前（最后入栈的）Activity
     */
    public void finishActivity() {
        if (!activityStack.isEmpty()) {
            Activity activity = activityStack.pop();
            activity.finish();
        }
    }

    /**
     * 结束所有 Activity
     */
    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            activity.finish();
        }
        // Clearing empties the stack, so later removeActivity calls for these activities find
        // nothing and change nothing.
        activityStack.clear();
    }

    /**
     * 栈中 Activity 的数量
     */
    public int getActivitySizt() {
        return activityStack.size();
    }
}
