package app.lorvedex.settings;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.screens.fastcamerasettings.LorveDexSettingsActivity;

import app.collections.ConstructorMarker;
import app.collections.Intrinsics;

/**
 * Builds intents that open the fast camera settings screen.
 */
public final class LorveDexSettingsIntentFactory {
    private LorveDexSettingsIntentFactory() {
    }

    public LorveDexSettingsIntentFactory(ConstructorMarker marker) {
        this();
    }

    public final Intent createIntent(Context context) {
        Intrinsics.f(context, "context");
        // The intent is explicit, aimed only at LorveDexSettingsActivity.
        Intent intent = new Intent().setClass(context, LorveDexSettingsActivity.class);
        Intrinsics.e(intent, "Intent().setClass(contex\u2026ingsActivity::class.java)");
        return intent;
    }
}
