/*
 * Translates Account.LoginStatus values one-to-one into LocalAuthResult constants of the same
 * name. The instance is exposed as LocalAuthResult.mapper.
 */
package login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.model.activerecord.Account;

import kotlin.NoWhenBranchMatchedException;

public final class LoginStatusMapper {
    private LoginStatusMapper() {}

    /**
     * NO_LOCAL_ACCOUNT never comes from here. The caller must decide it before any status exists,
     * as attemptLocalAuth does when no account matches the username.
     */
    public final LocalAuthResult toLocalAuthResult(Account.LoginStatus accountLoginStatus) {
        Intrinsics.checkNotNullParameter(accountLoginStatus, "accountLoginStatus");
        switch (accountLoginStatus) {
            case SUCCESS:
                return LocalAuthResult.SUCCESS;
            case INVALID_PASSWORD:
                return LocalAuthResult.INVALID_PASSWORD;
            case TOO_MANY_FAILED_ATTEMPTS:
                return LocalAuthResult.TOO_MANY_FAILED_ATTEMPTS;
            case NO_LOCAL_PASSWORD:
                return LocalAuthResult.NO_LOCAL_PASSWORD;
            case DATABASE_ERROR:
                return LocalAuthResult.DATABASE_ERROR;
            // Any LoginStatus constant not listed above lands here and throws
            // NoWhenBranchMatchedException instead of returning a result.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public /* synthetic */ LoginStatusMapper(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
