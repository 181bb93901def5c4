/*
 * Serves the last resumed activity from one shared instance. It keeps that activity through pause
 * and stop and clears it when that activity is destroyed. It changes only through the Application
 * lifecycle callbacks it is registered for.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * @Description: 记录当前（最后一个 resume 的）Activity
 */
public final class UnionActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final UnionActivityUtils instance = new UnionActivityUtils();
    private Activity currentActivity;

    private UnionActivityUtils() {
    }

    public static UnionActivityUtils getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check matters because the next activity normally resumes before the
        // previous one is destroyed: with A resumed over a finishing B, B's destroy leaves A in
        // place. When the current activity itself is destroyed, the value stays null until another
        // resume.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
