/*
 * Lazily builds the file locator that the home view model loads with, using the owning fragment's
 * context.
 */
package app.home;

import android.content.Context;

import app.inspections.store.AppFileLocator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FileProviderLazy extends Lambda implements Function0 {
    final HomeFragment owner;

    FileProviderLazy(HomeFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final AppFileLocator invoke() {
        // Throws if the fragment is detached, so this must not run before the fragment is
        // attached.
        Context requireContext = this.owner.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        return new AppFileLocator(requireContext);
    }
}
