/*
 * Creates Support Email fragments, each with an empty arguments bundle.
 */
package app.screens.supportemail;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SupportEmailFragmentFactory {

    private SupportEmailFragmentFactory() {
    }

    /**
     * Delegates to the private constructor without reading the marker.
     */
    public SupportEmailFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final SupportEmailFragment newInstance() {
        SupportEmailFragment fragment = new SupportEmailFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }
}
