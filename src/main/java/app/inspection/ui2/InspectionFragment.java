/*
 * Fragment listing an inspection's events. onCreate opens the database and a file locator, then
 * starts the InspectionViewModel load for the inspection_id argument. onCreateView builds an
 * EventsTabView and observes the view model's inspection and event list. The list observer,
 * EventListBinder, uses the static accessors to bind the list and refresh controls; updateControls
 * sets the add button and the warning. Selected events go to the hosting activity when it
 * implements InspectionEventListener, and onResume asks the view model to reload.
 */
package app.inspection.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.inspections.store.AppFileLocator;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionEvent;
import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class InspectionFragment extends app.inspection.ui3.InspectionFragment implements FormHostCallbacks {
    public static final InspectionDetailFragmentFactory Companion = new InspectionDetailFragmentFactory(null);
    /**
     * Resolved on first use through ViewModelProvider, so the instance is scoped to this fragment
     * and survives configuration changes.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelInitializer(this));
    /**
     * Set in onCreateView; the guarded reads throw until then, while viewWrapperOf returns it
     * unchecked.
     */
    private EventsTabView viewWrapper;

    private final InspectionViewModel getViewModel() {
        return (InspectionViewModel) viewModel.getValue();
    }

    // Accessors used by the callback classes of this fragment.
    public static final InspectionViewModel viewModelOf(InspectionFragment inspectionFragment) {
        return inspectionFragment.getViewModel();
    }

    public static final void refreshControls(InspectionFragment inspectionFragment) {
        inspectionFragment.updateControls();
    }

    public static final void handleEventOf(InspectionFragment inspectionFragment, InspectionEvent inspectionEvent) {
        inspectionFragment.dispatchEvent(inspectionEvent);
    }

    public static final EventsTabView viewWrapperOf(InspectionFragment inspectionFragment) {
        return inspectionFragment.viewWrapper;
    }

    /**
     * Missing arguments, or a bundle without inspection_id, give 0.
     */
    private final long getInspectionId() {
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            return arguments.getLong("inspection_id");
        }
        return 0L;
    }

    /**
     * Does nothing until an inspection has loaded. The add button is enabled only if the
     * inspection can be edited and not all pending events are done, and the warning shows whenever
     * all are done. Example: canEdit true and done false enables add and hides the warning.
     * canEdit true and done true disables add and shows the warning.
     */
    private final void updateControls() {
        EventsTabView wrapper;
        InspectionW value = (InspectionW) getViewModel().getInspection().getValue();
        if (value == null) return;
        if (value.canEdit() && !value.hasAllPendingEventsDone()) {
            EventsTabView current = this.viewWrapper;
            // throwUninitializedPropertyAccessException always throws, so wrapper is non-null
            // wherever it is used below.
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            } else {
                wrapper = current;
            }
            wrapper.enableAddButton();
        } else {
            EventsTabView eventsTabView = this.viewWrapper;
            if (eventsTabView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                eventsTabView = null;
            }
            eventsTabView.disableAddButton();
        }
        if (value.hasAllPendingEventsDone()) {
            EventsTabView current = this.viewWrapper;
            if (current != null) {
                wrapper = current;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }
            wrapper.showWarning();
        } else {
            EventsTabView current = this.viewWrapper;
            if (current != null) {
                wrapper = current;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }
            wrapper.hideWarning();
        }
    }

    private final void dispatchEvent(InspectionEvent inspectionEvent) {
        // Events reach the hosting activity only when it implements InspectionEventListener;
        // otherwise they are dropped.
        InspectionEventListener host = getEventHost();
        if (host != null) {
            host.onEvent(inspectionEvent);
        }
    }

    @Override
    public void onEventUpdated(InspectionEvent inspectionEvent) {
        Intrinsics.checkNotNullParameter(inspectionEvent, "event");
        // Passes the event to the view model's removeEvent together with a callback that refreshes
        // the view model when invoked.
        getViewModel().removeEvent(inspectionEvent, new ViewModelRefreshCallback(this));
    }

    @Override
    public void onCompletionRequested() {
        // NewEventObserver receives the result; addEvent does nothing while no inspection has
        // loaded.
        getViewModel().addEvent(new NewEventObserver(this));
    }

    public final InspectionEventListener getEventHost() {
        androidx.fragment.app.FragmentActivity owner = getActivity();
        if (owner instanceof InspectionEventListener) {
            return (InspectionEventListener) owner;
        }
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // A new connection and file locator are created on each onCreate, but start ignores them
        // once the first load has begun.
        DaoProviderActiveRecord daoProviderActiveRecord = new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, requireContext, null, 2, null));
        AppFileLocator appFileLocator = new AppFileLocator(requireContext);
        getViewModel().start(savedInstanceState, getInspectionId(), daoProviderActiveRecord, appFileLocator);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        EventsTabView eventsTabView = new EventsTabView(layoutInflater, resources, viewGroup);
        this.viewWrapper = eventsTabView;
        eventsTabView.register(this);
        // Observers are bound to the view lifecycle, so they stop with the view and are added
        // again when the view is recreated; viewWrapper is already set for them.
        getViewModel().getInspection().observe(getViewLifecycleOwner(), new FunctionObserver(new InspectionChangeObserver(this)));
        getViewModel().getStatusLive().observe(getViewLifecycleOwner(), new FunctionObserver(new EventListBinder(this)));
        EventsTabView eventsTabView2 = this.viewWrapper;
        if (eventsTabView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            eventsTabView2 = null;
        }
        return eventsTabView2.getRootView();
    }

    @Override
    public void onEventSelected(InspectionEvent inspectionEvent) {
        Intrinsics.checkNotNullParameter(inspectionEvent, "event");
        dispatchEvent(inspectionEvent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, including the first, so this refresh can run alongside the
        // initial load started in onCreate.
        getViewModel().refresh();
    }
}
