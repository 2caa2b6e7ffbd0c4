/*
 * Builds the Intent that opens LoginActivity. It packs the username and four behaviour flags as
 * extras under fixed string keys, which the receiving screen must read back with the same names.
 */
package login;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galsabex.android.screens.login.LoginActivity;

public final class LoginIntentFactory {
    private LoginIntentFactory() {}

    public final Intent createIntent(Context context, String username, boolean allowUsernameChange, boolean allowCancel, boolean allowLocalAuthentication, boolean allowMessageDisplay) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, LoginActivity.class);
        // The username is not null-checked, so a null is stored as a null extra.
        intent.putExtra("username", username);
        intent.putExtra("allow_username_change", allowUsernameChange);
        intent.putExtra("allow_cancel", allowCancel);
        intent.putExtra("allow_local_authentication", allowLocalAuthentication);
        intent.putExtra("allow_message_display", allowMessageDisplay);
        return intent;
    }

    /**
     * Public route to the private constructor. The marker argument is ignored and is passed as
     * null.
     */
    public /* synthetic */ LoginIntentFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
