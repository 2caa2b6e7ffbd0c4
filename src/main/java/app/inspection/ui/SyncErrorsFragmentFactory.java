/*
 * Builds a ServerSyncErrorsFragment whose arguments carry the sync start time as epoch
 * milliseconds and the errors as a parcelable array list, under the keys that the fragment reads
 * back.
 */
package app.inspection.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SyncErrorsFragmentFactory {
    private SyncErrorsFragmentFactory() {
    }

    public final ServerSyncErrorsFragment newInstance(Date serverSyncStartDate, List serverSyncErrors) {
        Intrinsics.checkNotNullParameter(serverSyncStartDate, "serverSyncStartDate");
        Intrinsics.checkNotNullParameter(serverSyncErrors, "serverSyncErrors");
        ServerSyncErrorsFragment fragment;
        fragment = new ServerSyncErrorsFragment();

        Bundle args = new Bundle();
        args.putLong("ServerSyncStartDate", serverSyncStartDate.getTime());
        // Copied into a new ArrayList because the Bundle call needs that type; each element must
        // be Parcelable for the Bundle to be written.
        args.putParcelableArrayList("ServerSyncErrors", new ArrayList((Collection) serverSyncErrors));
        fragment.setArguments(args);
        return fragment;
    }
    public SyncErrorsFragmentFactory(DefaultConstructorMarker $constructor_marker) {
        this();
    }
}
