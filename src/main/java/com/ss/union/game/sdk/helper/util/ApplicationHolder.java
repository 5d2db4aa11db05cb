/*
 * Both values live in static fields that only init and its lifecycle callback write, and every
 * other callback does nothing. The resumed activity is set on each resume and cleared on pause, so
 * readers see null whenever no activity is resumed.
 */
package com.ss.union.game.sdk.helper.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Keeps the application context for the SDK's static helpers and, through the activity
 * lifecycle callbacks, the activity that is resumed now. The host app calls init once.
 */
public final class ApplicationHolder {
    private static Application application;
    private static Activity resumedActivity;

    public static void init(Application app) {
        // Repeating init with the same Application returns here, so the callbacks are not
        // registered twice; a different Application is stored and registers its own callbacks.
        if (application == app) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Cleared only when the paused activity is the one recorded, so a late pause
                // cannot wipe an activity that resumed after it.
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static Context getContext() {
        return application;
    }

    public static Activity getResumedActivity() {
        return resumedActivity;
    }
}
