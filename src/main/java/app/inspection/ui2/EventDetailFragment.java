/*
 * Fragment that shows and edits one inspection event's form through an EventFormView, driven by
 * EventFormViewModel. onCreate opens the database and hands the event's global id, a DAO provider
 * and a file store to the view model. onCreateView builds the view wrapper, registers for ready
 * toggles and subscribes to six LiveData streams; each observer class calls back in through the
 * static getViewWrapper and apply helpers. Toggles flow back to the view model through onToggled,
 * and onPause asks it to apply the form values. The set methods need viewWrapper assigned by
 * onCreateView, or they throw.
 */
package app.inspection.ui2;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.inspections.store.AppFileLocator;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class EventDetailFragment extends Fragment implements ToggleListener {
    /**
     * Creates fragments carrying the event id argument; see newInstance.
     */
    public static final EventDetailFragmentFactory Companion = new EventDetailFragmentFactory(null);
    /**
     * Assigned in onCreateView. The setters and observers throw an uninitialized-property
     * exception while it is null, while getViewWrapper returns it as is.
     */
    private EventFormView viewWrapper;
    /**
     * The view model is fetched on first use and cached for the life of this fragment object.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelLookup(this));

    /**
     * Static entry points the observer classes use to reach this fragment's private field and
     * setters.
     */
    public static final EventFormView getViewWrapper(EventDetailFragment fragment) {
        return fragment.viewWrapper;
    }

    public static final void applyFormComplete(EventDetailFragment fragment, boolean z) {
        fragment.setFormComplete(z);
    }

    public static final void applyModifiable(EventDetailFragment fragment, boolean z) {
        fragment.setModifiable(z);
    }

    public static final void applyReady(EventDetailFragment fragment, boolean z) {
        fragment.setReady(z);
    }

    private final String getEventGlobalId() {
        String string;
        Bundle args = getArguments();
        // Missing arguments and a missing key both yield an empty id instead of null.
        return (args == null || (string = args.getString("event_global_id")) == null) ? "" : string;
    }

    private final EventFormViewModel getViewModel() {
        return (EventFormViewModel) this.viewModel.getValue();
    }

    /**
     * true shows the complete marker and enables the ready switch. false unchecks ready, hides the
     * marker and disables the switch, so an incomplete form is left unchecked and cannot be
     * toggled.
     */
    private final void setFormComplete(boolean isFormComplete) {
        EventFormView eventFormView = null;
        if (isFormComplete) {
            EventFormView it = this.viewWrapper;
            if (it == null) {
                // This call throws, so the null assignment and the call after it are never reached
                // with a null wrapper.
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                it = null;
            }
            it.showCompleteMarker();
            EventFormView eventFormView2 = this.viewWrapper;
            if (eventFormView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            } else {
                eventFormView = eventFormView2;
            }
            eventFormView.enableReadySwitch();
            return;
        }
        EventFormView it2 = this.viewWrapper;
        if (it2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            it2 = null;
        }
        it2.uncheckReady();
        EventFormView it3 = this.viewWrapper;
        if (it3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            it3 = null;
        }
        it3.hideCompleteMarker();
        EventFormView eventFormView3 = this.viewWrapper;
        if (eventFormView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            eventFormView = eventFormView3;
        }
        eventFormView.disableReadySwitch();
    }

    /**
     * Shows or hides the ready switch's parent container as a whole.
     */
    private final void setModifiable(boolean isModifiable) {
        EventFormView eventFormView = null;
        if (isModifiable) {
            EventFormView it = this.viewWrapper;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            } else {
                eventFormView = it;
            }
            eventFormView.showReadyParent();
            return;
        }
        EventFormView it2 = this.viewWrapper;
        if (it2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            eventFormView = it2;
        }
        eventFormView.hideReadyParent();
    }

    /**
     * Copies the saved ready value onto the switch's checked state.
     */
    private final void setReady(boolean isReady) {
        EventFormView eventFormView = null;
        if (isReady) {
            EventFormView it = this.viewWrapper;
            if (it == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            } else {
                eventFormView = it;
            }
            eventFormView.checkReady();
            return;
        }
        EventFormView it2 = this.viewWrapper;
        if (it2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
        } else {
            eventFormView = it2;
        }
        eventFormView.uncheckReady();
    }

    /**
     * Called by the view wrapper, which got this fragment through register; passes the new switch
     * state to the view model.
     */
    @Override // app.inspection.ui2.ToggleListener
    public void onToggled(boolean z) {
        getViewModel().markReadyForUpload(z);
    }

    @Override // androidx.fragment.app.Fragment
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requireContext throws if the fragment is not attached to a host.
        Context hostContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(hostContext, "requireContext()");
        // Opens a connection with its default settings; the result is wrapped in the DAO provider
        // that the view model uses.
        org.kroz.activerecord.a_2 connectedDetails = DBManager.openConnectionWithDefault(DBManager.INSTANCE, hostContext, null, 2, null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(connectedDetails);
        AppFileLocator store = new AppFileLocator(hostContext);
        // Runs on every creation, including recreation, and passes the saved state along with the
        // id. The fragment lifecycle runs this before onCreateView subscribes to the view model.
        getViewModel().initialize(savedInstanceState, getEventGlobalId(), daoProvider, store);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Assigned before any observer is registered, because every observer reaches the view
        // through getViewWrapper.
        this.viewWrapper = new EventFormView(inflater, resources, container);
        this.viewWrapper.register(this);
        // getTitle carries the Boolean values that decide whether the ready controls are shown.
        LiveData modifiableData = getViewModel().getTitle();
        // Observers are bound to the getViewLifecycleOwner() lifecycle owner, so they stop when that owner is
        // destroyed.
        LifecycleOwner owner = getViewLifecycleOwner();
        modifiableData.observe(owner, new FunctionObserver(new ModifiableObserver(this)));
        // The saved ready state drives the switch's checked state.
        LiveData readyData = getViewModel().getSavedState();
        LifecycleOwner owner2 = getViewLifecycleOwner();
        readyData.observe(owner2, new FunctionObserver(new ReadyObserver(this)));
        // Each form page value is bound into the view wrapper for display.
        LiveData formPageData = getViewModel().getFormPageState();
        LifecycleOwner owner3 = getViewLifecycleOwner();
        formPageData.observe(owner3, new FunctionObserver(new FormPageObserver(this)));
        // getPreviewLabel carries the Boolean completeness flag handled by setFormComplete.
        LiveData formCompleteData = getViewModel().getPreviewLabel();
        LifecycleOwner owner4 = getViewLifecycleOwner();
        formCompleteData.observe(owner4, new FunctionObserver(new FormCompleteObserver(this)));
        // FormPageState values supply the form's editable and read-only flags.
        LiveData viewStateData = getViewModel().getButtonState();
        LifecycleOwner owner5 = getViewLifecycleOwner();
        viewStateData.observe(owner5, new FunctionObserver(new ViewStateObserver(this)));
        // Each emitted URL opens a VIEW intent, or an error dialog if the link cannot be opened.
        LiveData webLinkData = getViewModel().getNavigateUrl();
        LifecycleOwner owner6 = getViewLifecycleOwner();
        webLinkData.observe(owner6, new FunctionObserver(new WebLinkObserver(this)));
        EventFormView it = this.viewWrapper;
        if (it == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            it = null;
        }
        // The wrapper's root view becomes this fragment's view.
        return it.getRootView();
    }

    @Override // androidx.fragment.app.Fragment
    public void onPause() {
        // Form values are pushed to the view model whenever the fragment leaves the foreground,
        // before it can be stopped or destroyed.
        super.onPause();
        getViewModel().applyFormValues();
    }
}
