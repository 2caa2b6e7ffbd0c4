package app.screens.supportemail;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import app.view.ActionTarget;
import app.inspection.ui3.Titled;
import app.inspections.store.AppFileLocator;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

/**
 * Fragment for the "Support Email" screen, where the user picks inspections.
 * The view is built by {@link SupportEmailScreen}; the state lives in
 * {@link SupportEmailViewModel}. The fragment receives the view's events and
 * refreshes the view whenever the view model publishes a new filtered list.
 */
public final class SupportEmailFragment extends Fragment implements ActionTarget, Titled, SupportEmailEvents {

    /**
     * Created on first access, which may come before onCreateView, for example from e3 or
     * onSaveInstanceState.
     */
    private final Lazy viewModel = LazyKt.lazy(new ViewModelProviderLambda(this));

    /**
     * Assigned only in onCreateView; reading it earlier throws an uninitialized-property
     * exception.
     */
    private SupportEmailScreen viewWrapper;

    public static final SupportEmailFragmentFactory factory = new SupportEmailFragmentFactory(null);

    /**
     * Static bridge so the observer class can reach the private renderList.
     */
    public static final void refreshList(SupportEmailFragment fragment) {
        fragment.renderList();
    }

    /**
     * Refreshes the list shown by the view wrapper.
     */
    private final void renderList() {

        SupportEmailScreen screen = this.viewWrapper;
        if (screen == null) {
            // This call always throws, so the null assignment after it is never used.
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            screen = null;
        }
        screen.refreshList();
    }

    /**
     * Returns the view model of this screen, created on first use.
     *
     * @return view model for this fragment's screen.
     */
    private final SupportEmailViewModel getViewModel() {

        return (SupportEmailViewModel) this.viewModel.getValue();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {

        Intrinsics.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        // Adds the selected ids to outState so they survive process death.
        SupportEmailViewModel viewModel = getViewModel();
        viewModel.saveSelection(bundle);
    }

    /**
     * Returns the host activity as a listener, or null if not implemented.
     *
     * @return implementer if any.
     */
    public final InspectionSelectionListener getSelectionListener() {

        FragmentActivity activity = this.getActivity();
        // Null when the fragment is detached or the activity does not implement the listener.
        return activity instanceof InspectionSelectionListener ? (InspectionSelectionListener) activity : null;
    }

    /**
     * Restores the selection saved in the bundle.
     *
     * @param bundle saved state, may be null.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        SupportEmailViewModel viewModel = getViewModel();
        // Ids are added to the current selection, not put in its place; a null bundle leaves the
        // selection unchanged.
        viewModel.restoreSelection(bundle);
        loadData();
    }

    @Override
    public String getTitle() {
        return "Support Email";
    }

    /**
     * Acts on a filter change event.
     *
     * @param str new filter value.
     */
    @Override
    public void onFilterChanged(String str) {

        Intrinsics.checkNotNullParameter(str, "filter");
        getViewModel().setFilter(str);
    }

    /**
     * Passes the selected inspections to the host, if it listens for them.
     */
    @Override
    public void onSelectionConfirmed() {

        InspectionSelectionListener listener = getSelectionListener();
        // When no listener is present, the confirmation is dropped without any notice.
        if (!(listener == null)) {

            InspectionSelectionListener l = listener;
            SupportEmailViewModel vm = getViewModel();
            l.onInspectionsSelected(vm.getSelectedInspections());
        }
    }

    /**
     * Builds the view and observes the view model's filtered items.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle callback) {

        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        SupportEmailViewModel viewModel = getViewModel();
        SupportEmailScreen wrapper = new SupportEmailScreen(layoutInflater, resources, container, viewModel);
        this.viewWrapper = wrapper;
        // The wrapper reports filter and confirm events back to this fragment.
        wrapper.register(this);

        Observer observer = new FunctionObserver(new InspectionListObserver(this));
        // Observes with the view lifecycle so the observer is removed when the view is destroyed,
        // and a rebuilt view does not stack duplicate observers.
        viewModel.getFilteredItems().observe(this.getViewLifecycleOwner(), observer);

        SupportEmailScreen screen = this.viewWrapper;
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            screen = null;
        }
        return screen.getRootView();
    }

    /**
     * Opens the database and hands the providers to the view model.
     */
    @Override
    public void loadData() {

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // The trailing 2 is the default-argument mask: it tells the call to use the default for
        // the second parameter.
        org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        DaoProviderActiveRecord dao = new DaoProviderActiveRecord(database);
        AppFileLocator locator = new AppFileLocator(context);
        SupportEmailViewModel viewModel = getViewModel();
        // Loading runs asynchronously; results reach the list through the view model's LiveData.
        viewModel.sendEmail(dao, locator);
    }
}
