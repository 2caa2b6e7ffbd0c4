/*
 * Shows the errors from a server sync, read from the fragment's arguments, and reports loading and
 * dismissal to its hosting activity. onCreateView builds the ServerSyncErrorsView wrapper and
 * starts observing the view model's error LiveData. Only then does it store the argument list, so
 * every change to that list, including this first one, refreshes the wrapper. onViewCreated turns
 * call support on or off according to the host's shouldShowErrorList. The host is the activity
 * only when it implements SyncErrorsHost; without one, callbacks are dropped and call support is
 * off. viewWrapper must be set by onCreateView before any later method uses it.
 */
package app.inspection.ui;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import app.inspection.ui3.Titled;

import java.util.Date;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class ServerSyncErrorsFragment extends androidx.fragment.app.Fragment implements Titled, SyncErrorsView {
    /**
     * Static factory; its newInstance fills the arguments that this fragment later reads back.
     */
    public static final SyncErrorsFragmentFactory Companion = new SyncErrorsFragmentFactory(null);
    /**
     * Resolved on the first getViewModel call through SyncErrorsViewModelProvider, which asks
     * ViewModelProvider for a model scoped to this fragment.
     */
    private final Lazy viewModelLazy;
    /**
     * Assigned in onCreateView; any read before that throws an uninitialized-property exception.
     */
    private ServerSyncErrorsView viewWrapper;



    /**
     * Never returns null: no arguments, or no list under the ServerSyncErrors key, both give an
     * empty list.
     */
    private final List getServerSyncErrors() {
        Bundle args = this.getArguments();
        List errors;

        if (args != null) {
            errors = args.getParcelableArrayList("ServerSyncErrors");
        } else {
            errors = null;
        }

        if (errors == null) {
            errors = CollectionsKt.emptyList();
        }

        return errors;
    }

    private final Date getServerSyncStartDate() {
        // Without arguments the time stays 0, the Unix epoch; with arguments but no
        // ServerSyncStartDate key, getLong also yields 0.
        long time = 0L;
        BaseBundle args = this.getArguments();
        if (args != null) {
            time = args.getLong("ServerSyncStartDate");
        }
        return  new Date(time);
    }

    private final ServerSyncErrorsViewModel getViewModel() {
        return (ServerSyncErrorsViewModel)this.viewModelLazy.getValue();
    }

    private final void refreshList() {
        ServerSyncErrorsView wrapper = this.viewWrapper;
        if (wrapper == null) {
            // Throws when onCreateView has not run yet, so the null assignment below is never
            // reached.
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }

        wrapper.refresh();
    }

    @Override
    public void onErrorsLoaded() {
        // Before setErrors has stored a list the value is null, and the host is not told.
        List errors = (List)this.getViewModel().getErrorsLiveData().getValue();
        if (errors == null) {
            return;
        }

        // The start date is rebuilt from the arguments on each call rather than kept in a field.
        SyncErrorsHost host = this.getSyncErrorsHost();
        if (host != null) {
            host.onSyncErrors(this.getServerSyncStartDate(), errors);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SyncErrorsHost host = this.getSyncErrorsHost();
        boolean showList;
        // With no host, showList stays false, so call support is disabled.
        if (host != null) {
            showList = host.shouldShowErrorList();
        } else {
            showList = false;
        }

        ServerSyncErrorsView wrapper;
        if (showList) {
            wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.enableCallSupport();
        } else {
            wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.disableCallSupport();
        }

    }

    public final SyncErrorsHost getSyncErrorsHost() {
        FragmentActivity activity = getActivity();
        // Null while detached, or when the activity does not implement SyncErrorsHost.
        SyncErrorsHost target = activity instanceof SyncErrorsHost ? (SyncErrorsHost)activity : null;
        return target;
    }

    @Override
    public void onErrorsDismissed() {
        SyncErrorsHost host = this.getSyncErrorsHost();
        if (host != null) {
            host.onErrorsAcknowledged();
        }

    }

    @Override
    public String getTitle() {
        return "Server Sync Errors";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Reports that this fragment contributes items to the options menu.
        this.setHasOptionsMenu(true);
        Resources res = this.getResources();
        Intrinsics.checkNotNullExpressionValue(res, "resources");
        ServerSyncErrorsViewModel viewModel = this.getViewModel();
        // The view model is created here at the latest, through the lazy holder.
        this.viewWrapper = new ServerSyncErrorsView(inflater, res, container, viewModel);
        this.viewWrapper.register(this);
        androidx.lifecycle.LiveData errorsLiveData = this.getViewModel().getErrorsLiveData();
        androidx.lifecycle.LifecycleOwner owner = this.getViewLifecycleOwner();
        ErrorsChangedFunction errorsChangedFunction = new ErrorsChangedFunction(this);
        // Observed with the view's lifecycle owner, so the observer is removed when the view is
        // destroyed and a recreated view does not stack observers; each delivered value calls
        // refreshErrorList.
        errorsLiveData.observe(owner, new FunctionObserver(errorsChangedFunction));
        // Stored after observing so the observer receives it once the view's lifecycle is started;
        // each recreation of the view stores the argument list again.
        this.getViewModel().setErrors(this.getServerSyncErrors());
        ServerSyncErrorsView wrapper = this.viewWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }

        return wrapper.getRootView();
    }



    /**
     * Static bridge that lets ErrorsChangedFunction reach the private refreshList.
     */
    public static final void refreshErrorList(ServerSyncErrorsFragment fragment) {
        fragment.refreshList();
    }

    public ServerSyncErrorsFragment() {
        super();
        // Only the lazy holder is created here; the view model itself is fetched on first use.
        this.viewModelLazy = LazyKt.lazy(new SyncErrorsViewModelProvider(this));
    }


}
