/*
 * Lazily supplies the LoginViewModel for a LoginActivity through ViewModelProvider. The provider
 * returns the instance kept for that activity, so its state survives configuration changes.
 */
package com.galsabex.android.screens.login;

import androidx.lifecycle.ViewModelProvider;

import login.LoginViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LoginViewModelFactory extends Lambda implements Function0 {

    final LoginActivity activity;

    LoginViewModelFactory(LoginActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final LoginViewModel invoke() {
        return (LoginViewModel) new ViewModelProvider(this.activity).get(LoginViewModel.class);
    }
}
