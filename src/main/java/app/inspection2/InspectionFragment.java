package app.inspection2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.j0_2;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.k0_2;
import androidx.lifecycle.y_2;

import app.inspections.store.AppFileLocator;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Lists inspections by id and forwards clicks to the hosting activity when it implements the
 * selection listener.
 */
public final class InspectionFragment extends j0_2 implements InspectionClickListener {
    public static final OverlappingInspectionsFragmentFactory Companion = new OverlappingInspectionsFragmentFactory((DefaultConstructorMarker) null);
    /**
     * Created on first access, never in the constructor, because the provider needs the attached
     * fragment.
     */
    private final Lazy viewModel = LazyKt.lazy(new InspectionViewModelProvider(this));
    private final Lazy inspections = LazyKt.lazy(new InspectionIdsLazy(this));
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

    private final void renderView() {
        OverlappingInspectionsViewHolder viewWrapper = this.viewWrapper;
        if(viewWrapper == null) {
            // This call throws, so the null assignment after it never runs.
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }
        viewWrapper.refresh();
    }

    public final InspectionSelectionListener getSelectionListener() {
        n0_2 activity = this.X1();
        // Null when the activity is missing or does not implement the listener; callers must
        // handle that.
        return activity instanceof InspectionSelectionListener ? (InspectionSelectionListener)activity : null;
    }

    @Override
    public void onInspectionClicked(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        InspectionSelectionListener listener = this.getSelectionListener();
        // Clicks with no listener are dropped silently.
        if(listener != null) {
            listener.onInspectionUpdated(inspection);
        }
    }

    @Override
    public void e3(Bundle b) {
        super.e3(b);
        Context context = this.h4();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        DaoProviderActiveRecord dao = new DaoProviderActiveRecord(DBManager.f(DBManager.INSTANCE, context, null, 2, null));
        AppFileLocator files = new AppFileLocator(context);
        InspectionListViewModel viewModel = this.getViewModel();
        List ids = this.getInspections();
        // The ids come lazily from the fragment's own state on first use.
        viewModel.loadInspections(dao, files, ids);
    }

    @Override
    public View i3(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Enables the options menu, which the observer invalidates on each change.
        this.r4(true);
        Resources res = this.z2();
        Intrinsics.checkNotNullExpressionValue(res, "resources");
        InspectionListViewModel vm = this.getViewModel();
        (this.viewWrapper = new OverlappingInspectionsViewHolder(inflater, res, container, vm)).setClickListener((InspectionClickListener)this);
        y_2 owner = this.I2();
        // Bound to the view lifecycle owner so the observer is removed when the view is destroyed,
        // not only the fragment.
        this.getViewModel().getInspectionsLiveData().f(owner, (k0_2)(new FunctionObserver(new MenuRefreshObserver(this))));
        OverlappingInspectionsViewHolder wrapper = this.viewWrapper;
        if(wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        return wrapper.getRootView();
    }
}
