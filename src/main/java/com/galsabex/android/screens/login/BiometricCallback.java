/*
 * Receives biometric prompt results for the login screen. Errors and failed attempts only show a
 * short toast. On success, the stored password captured at construction is put into the login form
 * and the form is submitted, so a biometric match replays the saved credentials.
 */
package com.galsabex.android.screens.login;

import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import login.LoginFormView;

import kotlin.jvm.internal.Intrinsics;

public final class BiometricCallback extends BiometricPrompt.AuthenticationCallback {

    final LoginActivity activity;

    /**
     * Password read before the prompt was shown; it is held as given and not looked up again on
     * success.
     */
    final String password;

    BiometricCallback(LoginActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    @Override
    public void onAuthenticationError(int i, CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "errString");
        super.onAuthenticationError(i, charSequence);
        Toast.makeText(this.activity.getApplicationContext(), "Authentication error: " + charSequence, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthenticationFailed() {
        super.onAuthenticationFailed();
        Toast.makeText(this.activity.getApplicationContext(), "Authentication failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        super.onAuthenticationSucceeded(result);
        LoginFormView wrapper = LoginActivity.access$getViewWrapper$p(this.activity);
        LoginFormView submitWrapper = null;
        // viewWrapper is set in onCreate. If it is still null the helper throws, so the assignment
        // after it and the setPassword call are never reached.
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        wrapper.setPassword(this.password);
        LoginFormView wrapper2 = LoginActivity.access$getViewWrapper$p(this.activity);
        if (wrapper2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            submitWrapper = wrapper2;
        }
        submitWrapper.submitLogin();
    }
}
