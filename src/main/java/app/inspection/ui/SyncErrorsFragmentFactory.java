package app.inspection.ui;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

public final class SyncErrorsFragmentFactory {
    private SyncErrorsFragmentFactory() {
    }

    /**
     * The date is stored as epoch milliseconds and the errors are copied into an ArrayList because
     * the bundle needs one.
     */
    public final ServerSyncErrorsFragment newInstance(Date serverSyncStartDate, List serverSyncErrors) {
        u6.n_2.f(serverSyncStartDate, "serverSyncStartDate");
        u6.n_2.f(serverSyncErrors, "serverSyncErrors");
        ServerSyncErrorsFragment fragment;
        fragment = new ServerSyncErrorsFragment();

        Bundle args = new Bundle();
        args.putLong("ServerSyncStartDate", serverSyncStartDate.getTime());
        args.putParcelableArrayList("ServerSyncErrors", new ArrayList((Collection) serverSyncErrors));
        fragment.p4(args);
        return fragment;
    }
    /**
     * Unused marker overload; it just delegates to the private constructor.
     */
    public SyncErrorsFragmentFactory(u6.i_2 $constructor_marker) {
        this();
    }
}
