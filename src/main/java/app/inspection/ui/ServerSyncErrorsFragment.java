package app.inspection.ui;

import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.n0_2;

import app.inspection.ui3.Titled;

import java.util.Date;
import java.util.List;

public final class ServerSyncErrorsFragment extends androidx.fragment.app.j0_2 implements Titled, SyncErrorsView {
    public static final SyncErrorsFragmentFactory Companion = new SyncErrorsFragmentFactory(null);
    private final i6.h_2 viewModelLazy;
    private ServerSyncErrorsView viewWrapper;



    /**
     * Missing arguments or a missing key give an empty list, never null.
     */
    private final List getServerSyncErrors() {
        Bundle args = this.c2();
        List errors;

        if (args != null) {
            errors = args.getParcelableArrayList("ServerSyncErrors");
        } else {
            errors = null;
        }

        if (errors == null) {
            errors = j6.h_2.f();
        }

        return errors;
    }

    /**
     * Missing arguments give the epoch (time 0) instead of failing.
     */
    private final Date getServerSyncStartDate() {
        long time = 0L;
        BaseBundle args = this.c2();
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
            // Throws when the wrapper is not yet created, i.e. before i3 runs.
            u6.n_2.o("viewWrapper");
            wrapper = null;
        }

        wrapper.refresh();
    }

    /**
     * Ignored until a list has been set; otherwise the errors are handed to the host with the sync
     * start date.
     */
    @Override
    public void onErrorsLoaded() {
        List errors = (List)this.getViewModel().getErrorsLiveData().e();
        if (errors == null) {
            return;
        }

        SyncErrorsHost host = this.getSyncErrorsHost();
        if (host != null) {
            host.onSyncErrors(this.getServerSyncStartDate(), errors);
        }

    }

    @Override
    public void D3(View view, Bundle savedInstanceState) {
        u6.n_2.f(view, "view");
        super.D3(view, savedInstanceState);
        SyncErrorsHost host = this.getSyncErrorsHost();
        boolean showList;
        // With no host the list stays hidden.
        if (host != null) {
            showList = host.shouldShowErrorList();
        } else {
            showList = false;
        }

        ServerSyncErrorsView wrapper;
        if (showList) {
            wrapper = this.viewWrapper;
            if (wrapper == null) {
                u6.n_2.o("viewWrapper");
                wrapper = null;
            }

            wrapper.showErrorList();
        } else {
            wrapper = this.viewWrapper;
            if (wrapper == null) {
                u6.n_2.o("viewWrapper");
                wrapper = null;
            }

            wrapper.hideErrorList();
        }

    }

    public final SyncErrorsHost getSyncErrorsHost() {
        n0_2 activity = X1();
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
    public View i3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        u6.n_2.f(inflater, "inflater");
        // Enables this fragment's options menu.
        this.r4(true);
        Resources res = this.z2();
        u6.n_2.e(res, "resources");
        ServerSyncErrorsViewModel viewModel = this.getViewModel();
        this.viewWrapper = new ServerSyncErrorsView(inflater, res, container, viewModel);
        this.viewWrapper.setListener(this);
        androidx.lifecycle.h0_2 errorsLiveData = this.getViewModel().getErrorsLiveData();
        androidx.lifecycle.y_2 owner = this.I2();
        ErrorsChangedFunction errorsChangedFunction = new ErrorsChangedFunction(this);
        // The observer is registered before setErrors, so the first value already triggers a
        // refresh.
        errorsLiveData.f(owner, new FunctionObserverAdapter(errorsChangedFunction));
        this.getViewModel().setErrors(this.getServerSyncErrors());
        ServerSyncErrorsView wrapper = this.viewWrapper;
        if (wrapper == null) {
            u6.n_2.o("viewWrapper");
            wrapper = null;
        }

        return wrapper.getRootView();
    }



    public static final void refreshErrorList(ServerSyncErrorsFragment fragment) {
        fragment.refreshList();
    }

    public ServerSyncErrorsFragment() {
        super();
        this.viewModelLazy = i6.i_2.a(new SyncErrorsViewModelProvider(this));
    }


}
