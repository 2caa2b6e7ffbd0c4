/*
 * Builds MileageInputFragment instances with their date stored as text under the "Date" argument
 * key, the same key DateFromBundleProvider reads back.
 */
package app.dordetec;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.photo.LocalDate2;

public final class MileageFragmentFactory {
    private MileageFragmentFactory() {
    }

    public MileageFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final MileageInputFragment newInstance(LocalDate2 date) {
        Intrinsics.checkNotNullParameter(date, "date");

        MileageInputFragment fragment = new MileageInputFragment();

        Bundle bundle = new Bundle();

        // This toString text is later passed to new LocalDate2(String), so the two forms must
        // round-trip.
        bundle.putString("Date", date.toString());

        fragment.setArguments(bundle);

        return fragment;
    }
}
