/*
 * Holds the outcome of an on-device password check as a LoginState case. The constructor rejects
 * null before storing the result.
 */
package login;

import kotlin.jvm.internal.Intrinsics;

public final class LocalAuthResultState extends LoginState {

    private final LocalAuthResult localAuthResult;

    public LocalAuthResultState(LocalAuthResult localAuthResult) {
        super(null);
        Intrinsics.checkNotNullParameter(localAuthResult, "localAuthResult");
        this.localAuthResult = localAuthResult;
    }

    public final LocalAuthResult getLocalAuthResult() {
        return this.localAuthResult;
    }
}
