/*
 * Filters a LabelSelectorAdapter as the user types: each text change hands the field's whole
 * current text to the adapter's Filter, while the before and after callbacks only check their
 * first argument for null.
 */
package com.galsabex.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import app.labels.LabelSelectorAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AdapterFilterTextWatcher implements TextWatcher {
    final LabelSelectorAdapter adapter;

    AdapterFilterTextWatcher(final LabelSelectorAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void afterTextChanged(final Editable arg0) {
        Intrinsics.checkNotNullParameter(arg0, "arg0");
    }

    @Override
    public void beforeTextChanged(
            final CharSequence arg0,
            final int arg1, final int arg2, final int arg3) {
        Intrinsics.checkNotNullParameter(arg0, "arg0");
    }

    @Override
    public void onTextChanged(
            final CharSequence cs,
            final int arg1, final int arg2, final int arg3) {
        Intrinsics.checkNotNullParameter(cs, "cs");
        // The full text is filtered, not just the changed span; the start and count arguments are
        // ignored, so clearing the field filters with an empty string.
        this.adapter.getFilter().filter(cs.toString());
    }
}
