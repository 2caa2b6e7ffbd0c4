/*
 * Hosts the mileage entry screen: it finds the current account and the start date and hands them
 * to a lazily obtained MileageViewModel, then builds a MileageInputViewWrapper over that model.
 * Button and text events from the wrapper come back through the MileageInputListener methods, each
 * forwarding to one view-model call, and a confirmed delete comes back through onDeleteConfirmed.
 * Whenever the view model's step counter changes, ViewRefreshAction redraws the wrapper from the
 * model. onCreate runs before onCreateView, so the model is initialized and restored before the
 * view first reads it.
 */
package app.dordetec;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.cells.Counted;
import kotlin.jvm.internal.Intrinsics;
import app.inspection.ui3.Titled;
import app.inspections.store.AppFileLocator;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.mileage.DeleteConfirmDialog;
import app.mileage.DeleteConfirmListener;
import app.photo.LocalDate2;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import java.math.BigDecimal;

import org.kroz.activerecord.a_2;
import com.galsabex.android.activities.FunctionObserver;

public final class MileageInputFragment extends Fragment implements Titled, Counted, MileageInputListener, DeleteConfirmListener {
    /**
     * Used as Companion.newInstance(date) to create the fragment with its date argument.
     */
    public static final MileageFragmentFactory Companion = new MileageFragmentFactory(null);
    /**
     * Lazy so that the "Date" argument is read only after newInstance has called setArguments,
     * which happens after construction.
     */
    private final Lazy dateLazy;
    private final Lazy viewModelLazy;
    private MileageInputViewWrapper viewWrapper;

    public MileageInputFragment() {
        this.dateLazy = LazyKt.lazy(new DateFromBundleProvider(this));
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer(this));
    }

    private final LocalDate2 getDate() {
        return (LocalDate2) this.dateLazy.getValue();
    }

    private final MileageViewModel getViewModel() {
        return (MileageViewModel) this.viewModelLazy.getValue();
    }

    /**
     * Does nothing when there is no date argument or no current account; the view model then stays
     * uninitialized, so the next onCreate tries again.
     */
    private final void loadAccount() {
        LocalDate2 date = getDate();

        if (date == null) {
            return;
        }

        DBManager manager = DBManager.INSTANCE;

        Context context = requireContext();

        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");

        a_2 connection = DBManager.openConnectionWithDefault(manager, context, null, 2, null);

        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(connection);

        Context context1 = requireContext();

        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");

        AppFileLocator fileLocator = new AppFileLocator(context1);

        Account account = Account.Companion.findCurrentAccount(daoProvider, fileLocator);

        if (account == null) {
            return;
        }

        getViewModel().initialize(account, date);
    }

    private final void confirmDelete() {
        // Uses the view model's selected date, which navigation may have moved away from the
        // argument date; with no selected date no dialog is shown.
        LocalDate2 date = getViewModel().getSelectedDate();

        if (date == null) {
            return;
        }

        DeleteConfirmDialog dialog = DeleteConfirmDialog.Companion.newInstance(date);

        // setRef hands the dialog this fragment, which is its DeleteConfirmListener.
        dialog.setRef(this);

        dialog.show(getParentFragmentManager(), "ConfirmDeleteDialog");
    }

    /**
     * Static accessor for ViewRefreshAction, which cannot read the private field; it returns null
     * before onCreateView has run.
     */
    public static final MileageInputViewWrapper getViewWrapper(MileageInputFragment fragment) {
        return fragment.viewWrapper;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");

        super.onSaveInstanceState(outState);

        // The view model writes its selected date so that restoreState can put it back after
        // recreation.
        getViewModel().saveState(outState);
    }

    @Override
    public int getMaxCount() {
        return 48;
    }

    @Override
    public void onMoveToPrevious() {
        getViewModel().moveToPrevious();
    }

    @Override
    public void onMoveToNextDay() {
        getViewModel().moveToNext();
    }

    @Override
    public void onDeleteConfirmed(DeleteConfirmDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");

        getViewModel().deleteRecord();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The view model outlives fragment recreation, so the account lookup runs only until it
        // has succeeded once.
        if (!getViewModel().isInitialized()) {
            this.loadAccount();
        }

        // Runs after loadAccount so that a saved date replaces the argument date set by
        // initialize; a null bundle on first creation changes nothing.
        getViewModel().restoreState(savedInstanceState);
    }

    @Override
    public void onDelete() {
        this.confirmDelete();
    }

    @Override
    public String getTitle() {
        return "Mileage Input";
    }

    /**
     * Forward maps to moveBack, which adds one day to the selected date; onMoveBack maps the other
     * way, to moveForward, which subtracts one.
     */
    @Override
    public void onMoveForward() {
        getViewModel().moveBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        setHasOptionsMenu(true);

        // The view model is passed as the MileageModel the wrapper reads from, and register(this)
        // adds this fragment as a listener for the wrapper's events.
        this.viewWrapper = new MileageInputViewWrapper(inflater, viewGroup, getViewModel());

        this.viewWrapper.register(this);

        LiveData stepCounter = getViewModel().getStepCounter();

        LifecycleOwner ownerView = getViewLifecycleOwner();

        ViewRefreshAction refreshAction = new ViewRefreshAction(this);

        // Observing with the view's lifecycle owner ties the subscription to this view, so a
        // recreated view gets a fresh observer rather than a stale one.
        stepCounter.observe(ownerView, new FunctionObserver(refreshAction));

        MileageInputViewWrapper localViewWrapper = this.viewWrapper;

        // Kotlin lateinit check; the field was assigned just above, so it is not null here.
        if (localViewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            localViewWrapper = null;
        }

        View rootView = localViewWrapper.getRootView();

        return rootView;
    }

    @Override
    public void onMoveBack() {
        getViewModel().moveForward();
    }

    @Override
    public void onCopy() {
        getViewModel().copyPreviousRecord();
    }

    @Override
    public void onOdometerChanged(BigDecimal odoStart, BigDecimal odoEnd) {
        getViewModel().updateOdometer(odoStart, odoEnd);
    }
}
