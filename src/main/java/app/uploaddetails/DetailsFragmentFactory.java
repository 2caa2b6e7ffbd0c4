package app.uploaddetails;

import android.os.Bundle;

import app.photo.LocalDate2;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** Companion factory for {@link UploadRecordDetailsFragment}. */
public final class DetailsFragmentFactory {
    private DetailsFragmentFactory() {
    }

    public DetailsFragmentFactory(DefaultConstructorMarker marker) {
        this();
    }

    /** Creates a Details fragment
     * @param date The date of the records. Cannot be null. */
    public final UploadRecordDetailsFragment newInstance(LocalDate2 date) {
        // The date goes into the arguments bundle rather than a field, so it is still there when
        // the system re-creates the fragment.
        UploadRecordDetailsFragment detailsFragment = new UploadRecordDetailsFragment();
        Bundle bundle = new Bundle();
        // Stored as a string under "Date"; FragmentDateReader parses it back with the same key.
        bundle.putString("Date", date.toString());
        detailsFragment.setArguments(bundle);
        return detailsFragment;
    }
}
