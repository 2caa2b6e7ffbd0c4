/*
 * Back-press handler that is enabled from creation. It finishes the login screen with result 0
 * (canceled) only when the launching intent allowed cancel. Otherwise the press is consumed and
 * nothing happens.
 */
package com.galsabex.android.screens.login;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    final LoginActivity activity;

    BackPressCallback(LoginActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public void handleOnBackPressed() {
        if (LoginActivity.access$isCancelAllowed(this.activity)) {
            this.activity.setResult(0);
            this.activity.finish();
        }
    }
}
