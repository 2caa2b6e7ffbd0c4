/*
 * Forwards each LoginState from the login result to LoginActivity.handleLoginState. The untyped
 * invoke casts the value, delegates to the typed one, and returns Unit as Function1 callers
 * expect. A null state fails the not-null check.
 */
package com.galsabex.android.screens.login;

import login.LoginState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoginStateObserverLambda extends Lambda implements Function1 {

    final LoginActivity activity;

    LoginStateObserverLambda(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    public final void invoke(LoginState loginState) {
        LoginActivity activity = this.activity;
        Intrinsics.checkNotNullExpressionValue(loginState, "it");
        LoginActivity.access$handleLoginState(activity, loginState);
    }

    @Override
    public Object invoke(Object obj) {
        invoke((LoginState) obj);
        return Unit.INSTANCE;
    }
}
