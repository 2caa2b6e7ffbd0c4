/*
 * Wraps a server AuthResponse as one LoginState case. The constructor rejects a null response
 * before storing it, and the getter returns that same instance.
 */
package login;

import kotlin.jvm.internal.Intrinsics;

import app.inspection.AuthResponse;

public final class AuthResponseState extends LoginState {

    private final AuthResponse authResponse;

    public AuthResponseState(AuthResponse authResponse) {
        super(null);
        Intrinsics.checkNotNullParameter(authResponse, "authResponse");
        this.authResponse = authResponse;
    }

    public final AuthResponse getAuthResponse() {
        return this.authResponse;
    }
}
