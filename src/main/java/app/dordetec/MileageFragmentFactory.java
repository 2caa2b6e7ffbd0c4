package app.dordetec;

import android.os.Bundle;

import app.collections.DefaultConstructorMarker;
import app.collections.Intrinsics;
import app.photo.LocalDate2;

public final class MileageFragmentFactory {
    private MileageFragmentFactory() {
    }

    public MileageFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The date travels as its string form under "Date", and DateFromBundleProvider parses it back,
     * so both must use the same key and format.
     */
    public final MileageInputFragment newInstance(LocalDate2 date) {
        Intrinsics.f(date, "date");

        MileageInputFragment fragment = new MileageInputFragment();

        Bundle bundle = new Bundle();

        bundle.putString("Date", date.toString());

        fragment.p4(bundle);

        return fragment;
    }
}
