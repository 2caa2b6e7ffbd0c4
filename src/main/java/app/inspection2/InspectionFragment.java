/*
 * Shows a set of inspections and passes clicks to the host activity. onCreate opens a database
 * connection and asks the fragment-scoped view model to load the inspections named by the lazily
 * computed id list. onCreateView then builds the view holder, registers this fragment as its click
 * listener and observes the view model's inspections LiveData. On each emission the activity's
 * options menu is invalidated and the holder is refreshed through refreshView. viewWrapper is set
 * only in onCreateView, so renderView must not run before it.
 */
package app.inspection2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.LifecycleOwner;

import app.inspections.store.AppFileLocator;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import com.galsabex.android.activities.FunctionObserver;

public final class InspectionFragment extends Fragment implements InspectionClickListener {
    public static final OverlappingInspectionsFragmentFactory Companion = new OverlappingInspectionsFragmentFactory((DefaultConstructorMarker) null);
    /**
     * Resolved on first access through a ViewModelProvider scoped to this fragment, so the same
     * view model is returned while the fragment's store lives.
     */
    private final Lazy viewModel = LazyKt.lazy(new InspectionViewModelProvider(this));
    /**
     * Id list built on first read by InspectionIdsLazy; onCreate is the first place that reads it.
     */
    private final Lazy inspections = LazyKt.lazy(new InspectionIdsLazy(this));
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private OverlappingInspectionsViewHolder viewWrapper;

    // Lets the observer lambda reach the private renderView().
    public static final void refreshView(InspectionFragment fragment) {
        fragment.renderView();
    }

    private final List getInspections() {
        return (List) this.inspections.getValue();
    }

    private final InspectionListViewModel getViewModel() {
        return (InspectionListViewModel) this.viewModel.getValue();
    }

    /**
     * Throws instead of refreshing when called before onCreateView has assigned the holder.
     */
    private final void renderView() {
        OverlappingInspectionsViewHolder viewWrapper = this.viewWrapper;
        if(viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.refresh();
    }

    /**
     * Null when the fragment is detached, since getActivity then returns null, or when the host
     * does not implement the listener.
     */
    public final InspectionSelectionListener getSelectionListener() {
        FragmentActivity activity = this.getActivity();
        return activity instanceof InspectionSelectionListener ? (InspectionSelectionListener)activity : null;
    }

    @Override
    public void onInspectionClicked(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        InspectionSelectionListener listener = this.getSelectionListener();
        if(listener != null) {
            listener.onInspectionUpdated(inspection);
        }
    }

    @Override
    public void onCreate(Bundle b) {
        super.onCreate(b);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // A new DAO and file locator are built on every onCreate and handed to the view model
        // together with the id list; results come back through its LiveData.
        DaoProviderActiveRecord dao = new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null));
        AppFileLocator files = new AppFileLocator(context);
        InspectionListViewModel viewModel = this.getViewModel();
        List ids = this.getInspections();
        viewModel.loadInspections(dao, files, ids);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Needed so that invalidateOptionsMenu, called on each data change, also rebuilds this
        // fragment's menu items.
        this.setHasOptionsMenu(true);
        Resources res = this.getResources();
        Intrinsics.checkNotNullExpressionValue(res, "resources");
        InspectionListViewModel vm = this.getViewModel();
        (this.viewWrapper = new OverlappingInspectionsViewHolder(inflater, res, container, vm)).register(this);
        LifecycleOwner owner = this.getViewLifecycleOwner();
        // Tied to the view lifecycle, so updates stop when the view is destroyed, and a new view
        // gets LiveData's latest value when it starts observing.
        this.getViewModel().getInspectionsLiveData().observe(owner, (Observer)(new FunctionObserver(new MenuRefreshObserver(this))));
        OverlappingInspectionsViewHolder wrapper = this.viewWrapper;
        if(wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        return wrapper.getRootView();
    }
}
