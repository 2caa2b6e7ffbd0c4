/*
 * Runs the crew tab of an inspection: it lists the inspector followed by their crew and lets the
 * user start a visit, check crew members in with a typed reason, open a search screen whose
 * successful result reloads the list, and remove members. A view model, initialized in onCreate
 * with the id from the arguments, supplies the inspection. onCreateView builds the view wrapper
 * and observes that inspection, rebinding on each change. While the fragment is resumed, a timer
 * refreshes the location and visit state every five seconds on the UI thread. The check-in and
 * delete flows park the chosen buddy in the view model until their dialog answers.
 */
package app.crew;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.ObviLixBuddyW;
import com.galsabex.android.model.activerecord.ObviLixContactW;
import com.galsabex.android.model.activerecord.ObviLixVisit;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.VerifiedPhotoW;
import com.galsabex.android.screens.aspengrovesearch.ObviLixSearchActivity;

import app.photo.AppUtils;
import app.photo.DeviceInfo;
import app.photo.GridUtils;
import dialogs.ConfirmationDialog;
import dialogs.DialogFactory;
import dialogs.DialogResultListener;
import app.dialog.input.InputDialogCallbacks;
import app.dialog.input.InputDialogFactory;
import app.dialog.input.InputDialogFragment;
import app.inspection.ui3.InspectionFragment;
import app.obvilix.SearchIntentFactory;
import app.util2.LocationUtilsKt;
import app.inspections.store.AppFileLocator;
import app.util2.FragmentExtensionsKt;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import com.galsabex.android.activities.FunctionObserver;

public final class ObviLixCrewFragment extends InspectionFragment implements CrewActionListener, InputDialogCallbacks, DialogResultListener {
    /**
     * Factory instance used to create this fragment with its inspection id argument.
     */
    public static final CrewFragmentFactory Companion = new CrewFragmentFactory(null);
    /**
     * Created in onCreateView; any use before that throws an uninitialized-property exception
     * instead of yielding null.
     */
    private CrewViewWrapper viewWrapper;
    /**
     * Replaced on each resume and cancelled on pause; a cancelled Timer cannot schedule again, so
     * each resume creates a new one.
     */
    private Timer refreshTimer;
    private final Lazy viewModel$delegate = LazyKt.lazy(new ViewModelLookup(this));
    /**
     * Starts the search screen; its result arrives through onSearchResult and may repopulate the
     * crew list.
     */
    private final ActivityResultLauncher checkInLauncher;

    public ObviLixCrewFragment() {
        // Registered in the constructor because the activity result API requires registration
        // before the fragment is created.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSearchResult(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul\u2026        }\n        }\n    }");
        checkInLauncher = launcher;
    }

    /**
     * This bridge and the three below let the package's helper classes reach this fragment's
     * private members.
     */
    public static void onSearchResult(ObviLixCrewFragment fragment, ActivityResult result) {
        openSearch$lambda$7$lambda$6(fragment, result);
    }

    public static final void onInspectionUpdated(ObviLixCrewFragment fragment, InspectionW inspection) {
        fragment.applyInspection(inspection);
    }

    public static final void refreshViewState(ObviLixCrewFragment fragment) {
        fragment.updateViewState();
    }

    public static final void refreshVisitMessage(ObviLixCrewFragment fragment) {
        fragment.updateVisitMessage();
    }

    /**
     * Opens a database connection and looks up the buddy by id; callers treat a null result as
     * nothing to act on.
     */
    private final ObviLixBuddyW loadBuddy(long id) {
        DBManager db = DBManager.INSTANCE;
        Context ctx = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx, "requireContext()");
        org.kroz.activerecord.a_2 conn = DBManager.openConnectionWithDefault(db, ctx, null, 2, null);
        DaoProviderActiveRecord dap = new DaoProviderActiveRecord(conn);
        return ObviLixBuddyW.Companion.findById(dap, id);
    }

    /**
     * Keeps buddies that are visible or already workers on the current visit, and marks each one
     * checked in when the visit has it as a worker. For example, a hidden buddy already on the
     * visit is listed as checked in, while a hidden buddy not on it is left out. With no inspector
     * the list is empty; with no visit every kept buddy is unchecked.
     */
    private final List buildCrewList(InspectionW inspection) {
        Account inspector = inspection.getInspector();
        if (inspector == null) {
            return CollectionsKt.emptyList();
        }
        ObviLixVisit visit = inspection.getObviLixVisit();
        Iterable buddies = (Iterable) inspector.getObviLixBuddies();
        ArrayList domainBuddies = new ArrayList<>();

        for (Object element : buddies) {
            ObviLixBuddyW it = (ObviLixBuddyW) element;
            if (it.isVisible() || (visit != null && visit.hasWorker(it))) {
                domainBuddies.add(element);
            }
        }

        // Capacity comes from the size of the filtered list, falling back to 10 only when the size
        // is unknown.
        ArrayList crewList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(domainBuddies, 10));

        for (ObviLixBuddyW it : (ArrayList<ObviLixBuddyW>) domainBuddies) {
            crewList.add(new CrewMember(it.getId(), it.getContact(), visit != null && visit.hasWorker(it)));
        }

        return crewList;
    }

    /**
     * Does nothing unless the inspection has a visit. The location passed may be null when the
     * last fix is older than thirty seconds. After signing in, incrementUsage is called, the
     * buddy's row is marked checked and the visit message is refreshed.
     */
    private final void checkInBuddy(ObviLixBuddyW buddy, String reason) {
        InspectionW inspection = getInspection();
        if (inspection != null) {
            ObviLixVisit visit = inspection.getObviLixVisit();
            if (visit != null) {
                Location location = getLocation();
                GridUtils gridUtils = GridUtils.INSTANCE;
                Context context = this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                visit.signInBuddy(buddy, reason, location, gridUtils.isNetworkConnected(context));
                buddy.incrementUsage();
                CrewViewWrapper wrapper = this.viewWrapper;
                // Reading viewWrapper before onCreateView throws here, so the null assignment
                // after it is never reached; the same pattern repeats below.
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                    wrapper = null;
                }

                wrapper.markCheckedIn(buddy.getId());
                updateVisitMessage();
            }
        }

    }

    /**
     * Finds a reason dialog still shown under the tag used by showCheckInReasonDialog. Returns
     * null when there is no fragment manager or when the tag holds another type.
     */
    private final InputDialogFragment findCheckInDialog() {
        FragmentManager manager = FragmentExtensionsKt.getStore(this);
        InputDialogFragment none = null;
        Fragment fragment;
        if (manager != null) {
            fragment = manager.findFragmentByTag("CheckInReasonDialog");
        } else {
            fragment = null;
        }
        return fragment instanceof InputDialogFragment ? (InputDialogFragment) fragment : none;
    }

    /**
     * Returns 0 when no arguments were set, as with a fragment not built through the factory.
     */
    private final long getInspectionId() {
        Bundle args = this.getArguments();
        long inspectionId = args != null ? args.getLong("inspection_id") : 0L;
        return inspectionId;
    }

    /**
     * Builds the visit notice. It always starts with the fixed opening sentence, then adds either
     * a not-yet-checked-in line when there is no visit, or the last sign-in as a US-locale date in
     * MM/dd/yyyy form and a time in h:mm a form. A visit with no sign-in date adds nothing after
     * the opening sentence.
     */
    private final String buildCheckInMessage() {
        StringBuilder message = new StringBuilder("Aspen Grove requires a new check-in for each visit.");
        InspectionW inspection = this.getInspection();
        ObviLixVisit visit = inspection != null ? inspection.getObviLixVisit() : null;
        if (visit == null) {
            message.append(" You have not yet checked in.");
        } else {
            Date signInDate = visit.getSignInDate();
            if (signInDate != null) {
                Locale locale = Locale.US;
                DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", locale);
                DateFormat timeFormat = new SimpleDateFormat("h:mm a", locale);
                message.append(" You last checked in on ").append(dateFormat.format(signInDate)).append(" at ").append(timeFormat.format(signInDate)).append(".");
            }
        }

        String text = message.toString();
        Intrinsics.checkNotNullExpressionValue(text, "message.toString()");
        return text;
    }

    private final CrewViewModel getViewModel() {
        return (CrewViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * Check-in is possible only while the inspection activity reports that location is running;
     * with no activity the answer is false.
     */
    private final boolean canCheckIn() {
        InspectionActivity inspectionActivity = this.getInspectionActivity();
        boolean isRunning = inspectionActivity != null ? inspectionActivity.isLocationRunning() : false;
        return isRunning;
    }

    /**
     * The owner row carries no buddy id, so clicks and long presses on it do nothing. It shows as
     * checked in whenever a visit exists.
     */
    private final CrewMember createOwnerMember(InspectionW inspection, ObviLixContactW contact) {
        boolean hasVisit = inspection.getObviLixVisit() != null;
        return new CrewMember(null, contact, hasVisit);
    }

    private final void applyInspection(InspectionW inspection) {
        this.bindInspection(inspection);
    }

    /**
     * Without an inspection no search is launched.
     */
    private final void openSearch() {
        InspectionW inspection = this.getInspection();
        if (inspection == null) {
            return;
        }
        SearchIntentFactory intentFactory = new SearchIntentFactory(null);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        Intent intent = intentFactory.createSearchIntent(context, inspection);
        checkInLauncher.launch(intent);
    }

    /**
     * A result other than RESULT_OK leaves the list unchanged.
     */
    private static final void openSearch$lambda$7$lambda$6(ObviLixCrewFragment fragment, ActivityResult it) {
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (it.getResultCode() == Activity.RESULT_OK) {
            // Repopulates from the view model's current inspection value; if that is not loaded
            // yet, nothing changes.
            InspectionW inspection = (InspectionW) fragment.getViewModel().getInspection().getValue();
            if (inspection != null) {
                fragment.populateCrewList(inspection);
            }
        }

    }

    /**
     * Shows each warning that applies, then rebuilds the list. The number warning appears only
     * when the inspector's number is an empty string; a null number or a missing inspector shows
     * none. This method calls only the show methods, so a warning shown for an earlier value is
     * not hidden here.
     */
    private final void bindInspection(InspectionW inspection) {
        boolean missingNumber = false;
        Account inspector = inspection.getInspector();
        if (inspector != null) {
            CharSequence abcNumber = inspector.getAbcNumber();
            if (abcNumber != null && abcNumber.length() == 0) {
                missingNumber = true;
            }
        }

        if (missingNumber) {
            CrewViewWrapper wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.showMissingAbcNumberWarning();
        }

        if (!inspection.isWithinWindowStart()) {
            CrewViewWrapper wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.showOutsideWindowWarning();
        }

        VerifiedPhotoW photo = inspection.getVerifiedPhoto();
        if (photo != null) {
            CrewViewWrapper wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.showVerifiedPhoto(photo.getFile());
        }

        this.populateCrewList(inspection);
    }

    private final boolean canEdit() {
        return this.canCheckIn();
    }

    /**
     * The buddy is stored before the dialog opens so onDialogResult can find it; with no fragment
     * manager, nothing is stored or shown. The value 1 passed here is the request code the result
     * and cancel handlers check.
     */
    private final void confirmDelete(ObviLixBuddyW buddy) {
        FragmentManager manager = FragmentExtensionsKt.getStore(this);
        if (manager == null) {
            return;
        }
        this.getViewModel().setSelectedBuddy(buddy);
        DialogFactory.build(ConfirmationDialog.TYPE_CONFIRM, "Confirm Delete",
                "You are about to delete " + buddy.getContactName() + " from your phone. Do you want to continue?", 1, this, null, null,
                48, null).show(manager, "");
    }

    /**
     * The tag given here is the one findCheckInDialog searches for, and setRef makes this fragment
     * receive the dialog's input callbacks. The message format receives the buddy's name as its
     * single argument.
     */
    private final void showCheckInReasonDialog(String buddyName) {
        FragmentManager manager = FragmentExtensionsKt.getStore(this);
        if (manager == null) {
            return;
        }
        String title = this.getString(com.galsabex.android.R.string.aspen_grove_check_in_reason_dialog_title);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.aspen\u2026k_in_reason_dialog_title)");
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = this.getString(com.galsabex.android.R.string.aspen_grove_check_in_reason_dialog_message);
        Intrinsics.checkNotNullExpressionValue(format, "getString(R.string.aspen\u2026in_reason_dialog_message)");
        String message = String.format(format, Arrays.copyOf(new Object[]{buddyName}, 1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        String hint = this.getString(com.galsabex.android.R.string.aspen_grove_check_in_reason_dialog_hint);
        Intrinsics.checkNotNullExpressionValue(hint, "getString(R.string.aspen\u2026ck_in_reason_dialog_hint)");
        InputDialogFragment dialog = InputDialogFactory.newInstance$default(new InputDialogFactory(null), title, message, hint, false, 8, null);
        dialog.setRef(this);
        dialog.show(manager, "CheckInReasonDialog");
    }

    private final void showClockError() {
        FragmentManager manager = FragmentExtensionsKt.getStore(this);
        if (manager == null) {
            return;
        }
        AppUtils.INSTANCE.showNotificationDialog(manager, "Error", this.getString(com.galsabex.android.R.string.aspen_grove_system_clock_error));
    }

    /**
     * A fresh fix with a clock error stops the check-in and shows an error. A missing or stale fix
     * does not block it; the visit then starts with a null location. After starting, the row whose
     * buddy id is null, the owner's, is marked checked in, the activity refreshes its form and the
     * visit message is hidden.
     */
    private final void checkIn() {
        InspectionActivity activity = this.getInspectionActivity();
        if (activity != null) {
            Location currentLocation = this.getLocation();
            if (currentLocation != null && LocationUtilsKt.hasClockError(currentLocation)) {
                this.showClockError();
            } else {
                DeviceInfo deviceInfo = new DeviceInfo(activity);
                InspectionW inspection = this.getInspection();
                if (inspection != null) {
                    inspection.startObviLixVisit(this.getLocation(), deviceInfo, GridUtils.INSTANCE.isNetworkConnected(activity));
                }

                CrewViewWrapper wrapper = this.viewWrapper;
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                    wrapper = null;
                }

                wrapper.markCheckedIn(null);
                activity.refreshFormFragment();
                wrapper = this.viewWrapper;
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                    wrapper = null;
                }

                wrapper.hideVisitMessage();
            }
        }
    }

    /**
     * Puts the owner row first, then the crew from buildCrewList. Without an inspector or an owner
     * contact, the wrapper's list is left as it was.
     */
    private final void populateCrewList(InspectionW inspection) {
        Account inspector = inspection.getInspector();
        if (inspector != null) {
            ObviLixContactW ownerContact = inspector.getObviLixContact();
            if (ownerContact != null) {
                List members = CollectionsKt.plus((Collection) CollectionsKt.listOf(this.createOwnerMember(inspection, ownerContact)), (Iterable) this.buildCrewList(inspection));
                CrewViewWrapper wrapper = this.viewWrapper;
                if (wrapper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                    wrapper = null;
                }

                wrapper.setCrewMembers(members);
            }
        }

    }

    /**
     * Picks one of three states. If location is not running, the disabled message shows. If it is
     * running but there is no fix newer than thirty seconds, the waiting message shows. If it is
     * running with a fresh fix, both are hidden.
     */
    private final void updateViewState() {
        if (!this.canCheckIn()) {
            CrewViewWrapper wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.showLocationDisabledMessage();
        } else {
            CrewViewWrapper wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.hideLocationDisabledMessage();
            CrewViewWrapper current;
            if (this.getLocation() == null) {
                current = this.viewWrapper;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                    current = null;
                }

                current.showWaitingForLocation();
            } else {
                current = this.viewWrapper;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                    current = null;
                }

                current.hideWaitingForLocation();
            }
        }

    }

    /**
     * Shows the check-in notice, with canEdit as its second argument, when the inspection reports
     * that it needs visit attention; otherwise hides it. With no inspection, the notice is hidden.
     */
    private final void updateVisitMessage() {
        InspectionW inspection = this.getInspection();
        boolean needsAttention = inspection != null && inspection.getNeedsVisitAttention();

        CrewViewWrapper wrapper;
        if (needsAttention) {
            wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.showVisitMessage(this.buildCheckInMessage(), this.canEdit());
        } else {
            wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.hideVisitMessage();
        }

    }

    // Only fixes younger than 30 seconds are used.
    @Override
    public Location getLocation() {
        // Example: a fix stamped 31 seconds before now is older than the 30000 ms cutoff and gives
        // null, while one stamped 29 seconds before is returned.
        Location provided = super.getLocation();
        Date currentTime = new Date();
        if (provided != null && provided.getTime() >= currentTime.getTime() - (long) 30000) {
            return provided;
        }

        return null;
    }

    @Override
    public void onInputEntered(InputDialogFragment inputDialogFragment, String str) {
        Intrinsics.checkNotNullParameter(inputDialogFragment, "dialog");
        Intrinsics.checkNotNullParameter(str, "userInput");
        // The selection is cleared before checking in, so a later callback cannot reuse the same
        // buddy.
        ObviLixBuddyW buddy = this.getViewModel().getSelectedBuddy();
        if (buddy != null) {
            this.getViewModel().setSelectedBuddy(null);
            this.checkInBuddy(buddy, str);
        }
    }

    @Override
    public boolean onInputSubmit(InputDialogFragment inputDialogFragment, String str) {
        Intrinsics.checkNotNullParameter(inputDialogFragment, "dialog");
        Intrinsics.checkNotNullParameter(str, "userInput");
        // Only a non-empty reason is accepted; a reason of only spaces still counts as non-empty.
        return str.length() > 0;
    }

    @Override
    public void onCheckInClicked() {
        this.checkIn();
    }

    @Override
    public void onCrewMemberClick(CrewMember crewMember) {
        Intrinsics.checkNotNullParameter(crewMember, "crewMember");
        // Checking in a crew member needs location running, a member not yet checked in, and a
        // visit that exists and is not uploaded. The owner row and buddies missing from the
        // database also stop here. The loaded buddy waits in the view model until the reason
        // dialog answers.
        if (this.canCheckIn() && !crewMember.isCheckedIn()) {
            InspectionW inspection = this.getInspection();
            ObviLixVisit visit = inspection != null ? inspection.getObviLixVisit() : null;
            if (!(visit != null && !visit.isUploaded())) {
                return;
            }

            Long id = crewMember.getBuddyId();
            if (id != null) {
                long buddyId = id;
                this.getViewModel().setSelectedBuddy(this.loadBuddy(buddyId));
                if (this.getViewModel().getSelectedBuddy() != null) {
                    this.showCheckInReasonDialog(crewMember.getName());
                }
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        // Uses the same connection helper as loadBuddy. The view model receives the saved state,
        // the data access, the file locator and the inspection id from the arguments.
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        DaoProviderActiveRecord dap = new DaoProviderActiveRecord(connection);
        AppFileLocator fileLocator = new AppFileLocator(context);
        getViewModel().initialize(savedInstanceState, dap, fileLocator, getInspectionId());
    }

    @Override
    public boolean onCrewMemberLongClick(CrewMember crewMember) {
        Intrinsics.checkNotNullParameter(crewMember, "crewMember");
        // Returns true only when the delete confirmation is shown. The owner row, a buddy that is
        // not found and a buddy already working on the current visit cannot be deleted.
        Long buddyId = crewMember.getBuddyId();
        if (buddyId != null) {
            ObviLixBuddyW buddy = this.loadBuddy(buddyId);
            if (buddy == null) {
                return false;
            } else {
                InspectionW inspection = this.getInspection();
                ObviLixVisit visit = inspection != null ? inspection.getObviLixVisit() : null;
                if (visit != null && visit.hasWorker(buddy)) {
                    return false;
                } else {
                    this.confirmDelete(buddy);
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");

        (viewWrapper = new CrewViewWrapper(inflater, resources, container)).registerListener(this);
        // viewWrapper is assigned just above, before observing, because inspection changes
        // delivered to the observer read it. Observing with the view lifecycle owner stops updates
        // when the view is destroyed.
        androidx.lifecycle.LiveData inspectionData = getViewModel().getInspection();
        LifecycleOwner owner = getViewLifecycleOwner();
        InspectionObserver observer = new InspectionObserver(this);
        inspectionData.observe(owner, new FunctionObserver(observer));
        CrewViewWrapper wrapper = viewWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }

        return wrapper.getRootView();
    }

    @Override
    public void onDialogResult(ConfirmationDialog dialogFragment) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        Integer requestCode = dialogFragment.getResultCode();
        // Code 1 matches the confirmation built in confirmDelete. The row is removed from the list
        // before the buddy is hidden or deleted, and then the selection is cleared.
        if (requestCode != null && requestCode.intValue() == 1) {
            ObviLixBuddyW buddy = getViewModel().getSelectedBuddy();
            if (buddy == null) {
                return;
            }

            CrewViewWrapper wrapper = viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }

            wrapper.removeCrewMember(buddy.getId());
            buddy.hideOrDelete();
            getViewModel().setSelectedBuddy(null);
        }

    }

    @Override
    public void onSearchClicked() {
        this.openSearch();
    }

    @Override
    public void onInputDismissed(InputDialogFragment inputDialogFragment) {
        Intrinsics.checkNotNullParameter(inputDialogFragment, "dialog");
        // Dismissing the reason dialog drops the pending buddy, so no check-in happens.
        getViewModel().setSelectedBuddy(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the periodic refresh while the fragment is paused; purge drops the cancelled tasks
        // from the timer's queue.
        Timer timer = refreshTimer;
        if (timer != null) {
            timer.cancel();
        }

        Timer current = refreshTimer;
        if (current != null) {
            current.purge();
        }

        // Re-points a reason dialog still on screen to this fragment instance.
        InputDialogFragment dialog = findCheckInDialog();
        if (dialog != null) {
            dialog.setRef(this);
        }

    }

    @Override
    public void onDialogCancelled(ConfirmationDialog dialogFragment) {
        Intrinsics.checkNotNullParameter(dialogFragment, "dialogFragment");
        Integer requestCode = dialogFragment.getResultCode();
        // Cancelling the delete confirmation forgets the selected buddy.
        if (requestCode != null && requestCode.intValue() == 1) {
            getViewModel().setSelectedBuddy(null);
        }

    }

    @Override
    public void onResume() {
        // After the base resume, a new named timer refreshes at once and then every 5000 ms;
        // ViewRefreshTask hands each run to the UI thread.
        super.onResume();
        (refreshTimer = new Timer("aspen_grove_tab_view_update_timer")).schedule(new ViewRefreshTask(this),
                0L,
                5000L);

        // Re-attaches a reason dialog found by tag, so its input reaches this instance.
        InputDialogFragment dialog = findCheckInDialog();
        if (dialog != null) {
            dialog.setRef(this);
        }

    }
}
