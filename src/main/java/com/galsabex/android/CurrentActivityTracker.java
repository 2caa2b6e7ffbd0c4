/*
 * Activity lifecycle callbacks whose only effect is to hand each newly started activity, wrapped
 * in a WeakReference, to the Application; every other callback only null-checks its arguments.
 */
package com.galsabex.android;

import android.app.Activity;
import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class CurrentActivityTracker implements android.app.Application.ActivityLifecycleCallbacks {

    final Application application;

    CurrentActivityTracker(Application application) {
        this.application = application;
    }

    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    public void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    public void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    public void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Intrinsics.checkNotNullParameter(activity, "p0");
        Intrinsics.checkNotNullParameter(outState, "p1");
    }

    /**
     * Nothing clears the reference on stop or destroy, so the Application keeps the last started
     * activity until another one starts or the weak reference is cleared.
     */
    public void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        Application.setCurrentActivity(application, new WeakReference<>(activity));
    }

    public void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "p0");
    }

}
