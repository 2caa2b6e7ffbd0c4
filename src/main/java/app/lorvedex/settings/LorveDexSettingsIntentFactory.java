/*
 * Builds an explicit intent that opens LorveDexSettingsActivity; the public constructor taking a
 * marker only delegates to the private one.
 */
package app.lorvedex.settings;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.screens.fastcamerasettings.LorveDexSettingsActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LorveDexSettingsIntentFactory {
    private LorveDexSettingsIntentFactory() {
    }

    public LorveDexSettingsIntentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final Intent createIntent(Context context) {
        // context must be non-null; setClass takes the component's package from it.
        Intrinsics.checkNotNullParameter(context, "context");
        // The intent is explicit, aimed only at LorveDexSettingsActivity.
        Intent intent = new Intent().setClass(context, LorveDexSettingsActivity.class);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent().setClass(contex\u2026ingsActivity::class.java)");
        return intent;
    }
}
