/*
 * Application subclass that, each time the app process comes to the foreground, checks whether the
 * stored account needs a fresh login and, if so, launches the login screen from the currently
 * started activity. CurrentActivityTracker supplies that activity through setCurrentActivity,
 * which stores it in a weakly held field. A process lifecycle observer calls checkAccount on every
 * process start. When login returns with a different account than before, the whole task is
 * replaced by the home screen.
 */
package com.galsabex.android;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.LifecycleOwner;

import androidx.activity.result.contract.ActivityResultContracts;

import kotlin.jvm.internal.Intrinsics;
import app.util2.ContextExtensionsKt;

import com.galsabex.android.activities.HomeActivity;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.screens.login.LoginActivity;

import java.lang.ref.WeakReference;

public final class Application extends android.app.Application {

    /*
     * Holds a reference to the current visible activity. (not just the last Activity whose
     * onCreate was called)
     */
    private WeakReference<Activity> currentActivity;

    /**
     * Static entry point so CurrentActivityTracker, in the same package, can replace the private
     * field; each call overwrites the previous reference.
     */
    public static final void setCurrentActivity(Application application, WeakReference<Activity> currentActivity) {
        application.currentActivity = currentActivity;
    }

    /**
     * Returns null before any activity has started and after the referenced activity has been
     * garbage collected.
     */
    private final Activity getCurrentActivity() {
        final WeakReference<Activity> wr = currentActivity;

        return wr != null ? wr.get() : null;
    }

    /**
     * Login is requested only when an account exists and reports that it needs login; with no
     * account nothing happens.
     */
    private final void checkAccount() {
        final Account account = ContextExtensionsKt.getAccount(this);

        if (account == null) {
            return;
        }

        if (!account.needsLogin()) {
            return;
        }

        showLogin(account.getUserName());
    }

    private final void openHome() {
        final Intent intent = new Intent(this, HomeActivity.class);

        // NEW_TASK is needed because the intent starts from the application context, and
        // CLEAR_TASK drops every activity in the task so Home becomes its only entry.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
    }

    /**
     * Login is launched only from a started AppCompatActivity, because the result launcher must be
     * registered on it; otherwise the call silently does nothing.
     */
    private final void showLogin(String email) {
        // With no tracked activity, or one that is not an AppCompatActivity, there is no result
        // registry to use and login is skipped.
        final Activity activity = getCurrentActivity();
        final AppCompatActivity caller;

        if (activity instanceof AppCompatActivity) {
            caller = (AppCompatActivity) activity;
        } else {
            caller = null;
        }

        if (caller == null) {
            return;
        }

        // Skipping when login is already in front stops a second login screen from stacking on top
        // of it.
        if (caller instanceof LoginActivity) {
            return;
        }

        // Captured before launching so the result callback can tell whether login switched
        // accounts; areEqual uses equals and treats two nulls as equal.
        final Account account = ContextExtensionsKt.getAccount(this);
        final Intent intent = LoginActivity.Companion.createIntent(this, email, true, false, true, true);

        // One-element array lets the callback reach the launcher, which is only assigned after
        // register returns.
        final ActivityResultLauncher[] launcherRef = new ActivityResultLauncher[1];
        // A registration made by key without a lifecycle owner stays until unregister is called,
        // so the callback removes it on the first result.
        ActivityResultLauncher launcher = caller.getActivityResultRegistry().register("login", new ActivityResultContracts.StartActivityForResult(), result -> {
            if (launcherRef[0] != null) {
                launcherRef[0].unregister();
            }

            // The signed-in account changed during login, so start over from Home.
            if (!Intrinsics.areEqual(account, ContextExtensionsKt.getAccount(this))) {
                openHome();
            }
        });

        Intrinsics.checkNotNullExpressionValue(launcher, "currentActivity\n        \u2026          }\n            }");
        launcherRef[0] = launcher;

        launcher.launch(intent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Application app = this;
        registerActivityLifecycleCallbacks(new CurrentActivityTracker(this));

        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner owner) {
                Intrinsics.checkNotNullParameter(owner, "owner");

                app.checkAccount();
            }
        });
    }
}
