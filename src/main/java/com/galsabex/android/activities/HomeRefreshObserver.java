/*
 * Drives HomeActivity's progress dialog and fragment refreshes from RouteAction values. A non-null
 * action shows a "Please wait..." progress dialog through HomeActivity; null means the action is
 * over, so the dialog is dismissed and each home, routes or route fragment currently in the
 * activity's fragment manager is told to reload its data. h() casts its argument to RouteAction
 * and returns Unit.INSTANCE.
 */
package com.galsabex.android.activities;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.home.HomeFragment;
import app.media.viewmodel.RouteAction;
import app.route.RouteFragment;
import app.routes.RoutesFragment;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class HomeRefreshObserver extends Lambda implements t6.l_2 {
    final HomeActivity activity;

    HomeRefreshObserver(final HomeActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void onRefreshResult(final RouteAction result) {
        // Null is the finished state; any non-null RouteAction counts as still running.
        if (result == null) {
            androidx.fragment.app.DialogFragment progressDialog = HomeActivity.accessProgressDialog(this.activity);
            // The dialog may never have been shown, in which case there is nothing to dismiss.
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            // Only fragments added directly to the activity's fragment manager are listed; nested
            // child fragments are not reached here.
            List fragments = this.activity.getSupportFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "supportFragmentManager.fragments");
            // Each fragment is tested against the three types in turn; one that matches none of
            // them is left untouched.
            for (Fragment fragment : (List<Fragment>) fragments) {
                HomeFragment homeFragment;
                if (fragment instanceof HomeFragment) {
                    homeFragment = (HomeFragment) fragment;
                } else {
                    homeFragment = null;
                }
                if (homeFragment != null) {
                    homeFragment.refresh();
                }
                RoutesFragment routesFragment;
                if (fragment instanceof RoutesFragment) {
                    routesFragment = (RoutesFragment) fragment;
                } else {
                    routesFragment = null;
                }
                if (routesFragment != null) {
                    routesFragment.reload();
                }
                RouteFragment routeFragment = null;
                if (fragment instanceof RouteFragment) {
                    routeFragment = (RouteFragment) fragment;
                }
                if (routeFragment != null) {
                    routeFragment.refresh();
                }
            }
        } else {
            // Shown again for every non-null value, whatever the RouteAction holds.
            HomeActivity.accessShowProgressDialog(this.activity, "Please wait...", false);
        }
    }

    @Override
    public Object h(final Object p) {
        this.onRefreshResult((RouteAction) p);
        return Unit.INSTANCE;
    }
}
