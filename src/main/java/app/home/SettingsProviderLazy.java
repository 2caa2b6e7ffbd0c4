/*
 * Lazily fetches the app preferences through the companion's getInstance with the fragment's
 * context, and the fragment reads the combined open and follow-up setting from them.
 */
package app.home;

import android.content.Context;

import app.inspections.store.AppPreferences;
import camera.LazyFunction;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingsProviderLazy extends Lambda implements Function0 {
    final HomeFragment owner;

    SettingsProviderLazy(HomeFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final AppPreferences invoke() {
        LazyFunction lazyFunction = AppPreferences.Companion;
        // Throws if the fragment is detached when this is first read.
        Context requireContext = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return (AppPreferences) lazyFunction.getInstance(requireContext);
    }
}
