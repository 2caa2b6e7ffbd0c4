/*
 * Hosts one fragment container and listens to every screen shown in it, turning each screen's
 * callback into a replaced fragment, a new activity, a dialog or a call on the shared
 * RouteViewModel. Screens are pushed with a back-stack entry, and onBackStackChanged compares the
 * new depth with the last one recorded, so a pop reloads whatever is now visible while the title,
 * Up arrow and menu follow the top screen. Route operations that need the server pass the lazily
 * built sync dispatcher to the view model, whose action state and errors are observed from
 * onCreate. On a fresh start with no account a login activity is launched; its result either
 * closes the app or refreshes the screens.
 */
package com.galsabex.android.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Date;
import java.util.List;
import java.util.Set;

import app.binding.HomeActivityBinding;
import app.dordetec.MileageInputFragment;
import app.home.HomeFragment;
import app.home.HomeView;
import app.inspection.list.InspectionListCallbacks;
import app.inspection.list.InspectionListFragment;
import app.inspection.ui.DownloadFragment;
import app.inspection.ui.ServerSyncErrorsFragment;
import app.inspection.ui.SyncErrorsHost;
import app.inspection.ui.SyncHostCallbacks;
import app.inspection.ui.UploadFragment;
import app.inspection.ui3.Titled;
import app.inspection3.InspectionIntents;
import app.inspections.RouteMapFragmentFactory;
import app.inspections.store.AppPreferences;
import app.media.viewmodel.RouteViewModel;
import app.media.viewmodel.RouteViewModelFactory;
import app.migration.MigrationFragment;
import app.migration.MigrationListener;
import app.mileage.DatePickerHost;
import app.mileage.MileageRecordsFragment;
import app.photo.AppUtils;
import app.photo.LocalDate2;
import app.route.RouteFragment;
import app.route.RouteListener;
import app.routes.RoutesFragment;
import app.routes.RoutesListener;
import app.routes2.RouteListFragment;
import app.routes2.RouteSelectListener;
import app.screens.Reloadable;
import app.screens.supportemail.SupportEmailFragment;
import app.syretix.SyreTixListener;
import app.ui.Refreshable;
import app.uploaddetails.UploadRecordDetailsFragment;
import app.uploadsummary.DateSelectionHost;
import app.uploadsummary.UploadSummaryFragment;
import app.util2.ContextExtensionsKt;
import app.view.ActionTarget;
import dialogs.IndeterminateProgressDialog;
import dialogs.ProgressCancelListener;
import dialogs.RenameDialog;
import dialogs.RenameListener;
import dialogs.TechSupportDialog;
import dialogs.TechSupportListener;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.screens.login.LoginActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * The launcher: shows the home screen, hosts every screen it leads to and carries out the route
 * operations they ask for.
 */
public final class HomeActivity extends AppCompatActivity implements HomeView, RoutesListener, RouteListener,
        InspectionListCallbacks, SyncHostCallbacks, SyncErrorsHost, MigrationListener, SyreTixListener,
        DatePickerHost, DateSelectionHost, app.inspection2.InspectionSelectionListener,
        app.screens.supportemail.InspectionSelectionListener, TechSupportListener, RenameListener,
        ProgressCancelListener, RouteSelectListener, FragmentManager.OnBackStackChangedListener,
        SearchView.OnQueryTextListener {
    /**
     * Request codes go into RenameDialog and come back in onRenamed, so one dialog serves both
     * naming a new route and renaming an existing one; the two values only need to differ from
     * each other.
     */
    private static final int REQUEST_ADD_ROUTE = 1;
    private static final int REQUEST_RENAME_ROUTE = 2;
    /**
     * One instance is shared by every activity instance; it builds the intents that open an
     * inspection, either from an inspection or from a waypoint id and position.
     */
    private static final InspectionIntents inspectionIntents = new InspectionIntents(null);
    /**
     * Each lazy runs its provider on the first getValue call, so the factory, the view model and
     * the dispatcher are made only when first needed and then reused for the activity's lifetime.
     */
    private final Lazy viewModelFactory$delegate = LazyKt.lazy(new HomeRepositoryProvider(this));
    private final Lazy routeViewModel$delegate = LazyKt.lazy(new HomeViewModelProvider(this));
    private final Lazy apiClient$delegate = LazyKt.lazy(new HomeSyncDispatcherFactory(this));
    /**
     * Registered in a field initializer because activity-result launchers must be registered
     * before the activity is started; the callback ignores the result code and only checks whether
     * an account now exists.
     */
    private final ActivityResultLauncher<Intent> loginLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onLoginFinished());
    /**
     * Back-stack entry count seen at the last change; onBackStackChanged uses it to tell a pop,
     * where the count went down, from a push.
     */
    private int backStackDepth;

    /**
     * Static accessors let helper classes reach the lazy factory, the view model and the progress
     * dialog methods that are private here.
     */
    public static final RouteViewModelFactory accessInspectionViewModel(HomeActivity activity) {
        return (RouteViewModelFactory) activity.viewModelFactory$delegate.getValue();
    }

    public static final RouteViewModel accessRouteViewModel(HomeActivity activity) {
        return activity.getRouteViewModel();
    }

    public static final DialogFragment accessProgressDialog(HomeActivity activity) {
        return activity.findProgressDialog();
    }

    public static final void accessShowProgressDialog(HomeActivity activity, String message, boolean isCancelable) {
        activity.showProgressDialog(message, isCancelable);
    }

    private final RouteViewModel getRouteViewModel() {
        return (RouteViewModel) this.routeViewModel$delegate.getValue();
    }

    private final HomeSyncRequestDispatcher getApiClient() {
        return (HomeSyncRequestDispatcher) this.apiClient$delegate.getValue();
    }

    private final IndeterminateProgressDialog findProgressDialog() {
        // The dialog is found by its tag instead of being kept in a field, so one restored after
        // recreation is still found; any other fragment under that tag counts as none.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("progress_dialog");
        return dialog instanceof IndeterminateProgressDialog ? (IndeterminateProgressDialog) dialog : null;
    }

    /**
     * Shows one dialog at most; a second call while one is showing does nothing.
     */
    private final void showProgressDialog(String message, boolean isCancelable) {
        if (findProgressDialog() != null) {
            return;
        }
        // The same tag that findProgressDialog looks up is what keeps the dialog single.
        IndeterminateProgressDialog.Companion.newInstance(message, isCancelable).show(getSupportFragmentManager(), "progress_dialog");
    }

    private final void showFragment(Fragment fragment) {
        // Each screen replaces the container and adds an unnamed back-stack entry, so Back returns
        // to the previous screen, and the entry count is what onBackStackChanged and
        // onCreateOptionsMenu measure.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragment).addToBackStack(null).commit();
    }

    private final Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Has the shown screens load their data again, after another activity or a screen above them
     * may have changed it.
     */
    private final void refreshScreens() {
        // Every fragment the manager holds is visited, dialogs included, and a fragment
        // implementing several of these interfaces gets each call in turn.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof Refreshable) {
                ((Refreshable) fragment).refresh();
            }
            if (fragment instanceof Reloadable) {
                ((Reloadable) fragment).reload();
            }
            if (fragment instanceof ActionTarget) {
                ((ActionTarget) fragment).loadData();
            }
        }
    }

    /**
     * With still no account after login there is nothing to show, so the app closes.
     */
    private final void onLoginFinished() {
        if (ContextExtensionsKt.getAccount(this) == null) {
            finish();
            return;
        }
        refreshScreens();
    }

    private final void showRenameDialog(int requestCode, String startingName) {
        RenameDialog.Companion.newInstance(requestCode, startingName).show(getSupportFragmentManager(), "rename_dialog");
    }

    private final void callSupport() {
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission; the user still places the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.support_phone_number))));
    }

    public final boolean isPhoneSupportEnabled() {
        // True only on devices that report telephony, so a device without a phone radio is not
        // offered calling.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HomeActivityBinding binding = HomeActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Registered before any screen is pushed, so every later push and pop updates the title,
        // the Up arrow and the menu.
        getSupportFragmentManager().addOnBackStackChangedListener(this);
        // Both LiveData observers are bound to this activity's lifecycle, so they stop receiving
        // values once it is destroyed.
        getRouteViewModel().getActionState().observe(this, new FunctionObserver(new HomeRefreshObserver(this)));
        getRouteViewModel().getErrorData().observe(this, new FunctionObserver(new RouteErrorObserver(this)));
        // Taken from the restored back stack after recreation, or zero on a fresh start, so the
        // onBackStackChanged call below does not count the restore as a pop.
        this.backStackDepth = getSupportFragmentManager().getBackStackEntryCount();
        // Only on a fresh start: after recreation the fragment manager restores the container's
        // fragment itself, and adding another here would put a second screen over it.
        if (savedInstanceState == null) {
            AppPreferences settings = (AppPreferences) AppPreferences.Companion.getInstance(this);
            // Form files of an older install are moved first; the home screen follows when done.
            Fragment first = settings.isCompletedFormadeFileSplit() ? new HomeFragment() : new MigrationFragment();
            // No addToBackStack, so the first screen is the root at depth zero and Back from it
            // leaves the activity.
            getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, first).commit();
            // A first start has no account, and nothing else asks for one.
            if (ContextExtensionsKt.getAccount(this) == null) {
                this.loginLauncher.launch(LoginActivity.Companion.createIntent(this, null, true, false, false, true));
            }
        }
        // Called directly so the title, Up arrow and menu match the first or restored screen, even
        // though no back-stack change has happened yet.
        onBackStackChanged();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After settings, delete-all or an inspection activity, all started from here, the shown
        // screens may hold stale data.
        refreshScreens();
    }

    /**
     * The title follows the shown screen; going back to a screen reloads it.
     */
    @Override
    public void onBackStackChanged() {
        int depth = getSupportFragmentManager().getBackStackEntryCount();
        // A smaller count means a pop, for example 2 to 1, and the revealed screen reloads; a
        // push, 1 to 2, does not, since the new screen loads its own data.
        if (depth < this.backStackDepth) {
            refreshScreens();
        }
        this.backStackDepth = depth;
        Fragment current = getCurrentFragment();
        // Screens implementing Titled set the title; any other screen falls back to the app name.
        setTitle(current instanceof Titled ? ((Titled) current).getTitle() : getString(R.string.app_name));
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Up is shown whenever any screen is stacked above the root.
            actionBar.setDisplayHomeAsUpEnabled(depth > 0);
        }
        // Rebuilds the menu so onCreateOptionsMenu can add or leave out the home items for the new
        // depth.
        invalidateOptionsMenu();
    }

    /**
     * The search and support items belong to the home screen only.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            getMenuInflater().inflate(R.menu.home_activity_menu, menu);
            // The search item's action view may be absent, and then query submission is simply not
            // wired.
            SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
            if (searchView != null) {
                searchView.setOnQueryTextListener(this);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // Up is handled as Back, so the dispatcher pops the back stack or leaves the activity
            // just as the system Back button would.
            getOnBackPressedDispatcher().onBackPressed();
        } else if (id == R.id.uploadRecords) {
            showFragment(UploadSummaryFragment.FACTORY.newFragment());
        } else if (id == R.id.mileageRecords) {
            showFragment(MileageRecordsFragment.companion.newFragment());
        } else if (id == R.id.add_route) {
            onAddRoute();
        } else if (id == R.id.tech_support) {
            TechSupportDialog dialog = new TechSupportDialog();
            // This activity is passed in as the TechSupportListener whose callbacks handle the
            // support choices.
            dialog.setRef(this);
            dialog.show(getSupportFragmentManager(), "tech_support_dialog");
        } else if (id == R.id.settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.delete_all) {
            startActivity(new Intent(this, DeleteAllActivity.class));
        } else {
            // Unhandled items go to the superclass; every handled branch falls through to return
            // true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // A blank or all-space query opens nothing; returning true tells SearchView the submit was
        // handled, so it fires no default search action.
        if (query.trim().length() == 0) {
            return true;
        }
        // The trimmed text is searched, so "  pump " searches for "pump".
        showFragment(InspectionListFragment.Companion.newSearch(query.trim()));
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // False leaves each keystroke to SearchView; a search starts only on submit.
        return false;
    }

    @Override
    public void onNeedsEcd() {
        showFragment(InspectionListFragment.Companion.newNeedsEcd());
    }

    @Override
    public void onShowDownloads() {
        showFragment(DownloadFragment.Companion.create());
    }

    @Override
    public void onShowStatuses(Set<? extends InspectionW.LocalStatus> set) {
        Intrinsics.checkNotNullParameter(set, "statuses");
        showFragment(InspectionListFragment.Companion.newStatusSet(set));
    }

    @Override
    public void onShowUploads() {
        // Null here, unlike uploadInspections below, which passes the chosen ids.
        showFragment(UploadFragment.Companion.newInstance(null));
    }

    @Override
    public void onWaypointsChanged(List list) {
        // Goes through showInspectionsOnMap, so the same null check applies.
        showInspectionsOnMap(list);
    }

    @Override
    public void showRoutes() {
        showFragment(new RoutesFragment());
    }

    @Override
    public void openInspection(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        // Opens a separate activity, so coming back from it runs onRestart and with it
        // refreshScreens.
        startActivity(inspectionIntents.buildIntentForInspection(this, inspection));
    }

    @Override
    public void uploadInspections(List inspectionIds) {
        Intrinsics.checkNotNullParameter(inspectionIds, "inspectionIds");
        showFragment(UploadFragment.Companion.newInstance(inspectionIds));
    }

    @Override
    public void showInspectionsOnMap(List inspections) {
        Intrinsics.checkNotNullParameter(inspections, "inspections");
        showFragment(new app.syretix.MapFragmentFactory(null).newInstance(inspections));
    }

    /**
     * The chosen inspections wait in the view model until a route is picked.
     */
    @Override
    public void onInspectionsChosen(List inspectionIds) {
        Intrinsics.checkNotNullParameter(inspectionIds, "inspectionIds");
        // The picker reports its choice to onRouteSelected through the listener set below.
        getRouteViewModel().setRoutes(inspectionIds);
        RouteListFragment dialog = RouteListFragment.Companion.newInstance();
        dialog.setListener(this);
        dialog.show(getSupportFragmentManager(), "route_selector_dialog");
    }

    @Override
    public void onRouteSelected(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        // Only an inspection list on top is reloaded directly, because the picker is a dialog:
        // closing it changes no back-stack depth, so onBackStackChanged would not refresh the
        // list.
        getRouteViewModel().uploadRoute(route);
        Fragment current = getCurrentFragment();
        if (current instanceof InspectionListFragment) {
            ((InspectionListFragment) current).reload();
        }
    }

    @Override
    public void onRouteSelected2(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        // Opens the route's own screen, as opposed to onRouteSelected, which passes the chosen
        // route to the view model's upload.
        showFragment(RouteFragment.Companion.newInstance(route));
    }

    @Override
    public void onDeleteRoute(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        // The route is handed to the view model first and then deleted with the dispatcher;
        // deleteRoute takes no route, so this order must be kept.
        getRouteViewModel().setRouteToDelete(route);
        getRouteViewModel().deleteRoute(getApiClient());
    }

    @Override
    public void onAddRoute() {
        // A new route starts with today's date, formatted by RenameDialog, as its suggested name.
        showRenameDialog(REQUEST_ADD_ROUTE, RenameDialog.Companion.formatToday());
    }

    @Override
    public void onHomeAddressClicked() {
        showFragment(app.home2.HomeFragment.Companion.createFragment());
    }

    @Override
    public void onRenameRoute(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        // The route is held in the view model while the dialog is open, and onRenamed applies the
        // new name to it.
        getRouteViewModel().setRouteToRename(route);
        showRenameDialog(REQUEST_RENAME_ROUTE, route.getName());
    }

    @Override
    public void onRenamed(int requestCode, String newName) {
        Intrinsics.checkNotNullParameter(newName, "newName");
        // The request code picks the action: add creates a route through the dispatcher, rename
        // changes the held route and reloads the shown screens so lists show the new name; any
        // other code is ignored.
        if (requestCode == REQUEST_ADD_ROUTE) {
            getRouteViewModel().saveRouteNamed(newName, getApiClient());
        } else if (requestCode == REQUEST_RENAME_ROUTE) {
            getRouteViewModel().renameRoute(newName);
            refreshScreens();
        }
    }

    /**
     * A waypoint of an inspection opens the inspection, with the waypoint's position.
     */
    @Override
    public void onLocationUpdated(long wpId, Double lat, Double lng) {
        startActivity(inspectionIntents.buildInspectionIntent(this, wpId, lat, lng));
    }

    /**
     * The route screen's add-inspections button.
     */
    @Override
    public void onRouteExported(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        showFragment(new RouteMapFragmentFactory(null).newInstance(route));
    }

    /**
     * The route screen's delete item.
     */
    @Override
    public void onRouteOpened(RouteW route) {
        // Deletion takes the same view-model path as a delete from the routes list.
        onDeleteRoute(route);
    }

    /**
     * The route screen's optimize button.
     */
    @Override
    public void onRouteRenamed(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        // Like delete and save, this hands the lazily built dispatcher to the view model.
        getRouteViewModel().optimizeRoute(route, getApiClient());
    }

    /**
     * The route screen's save button.
     */
    @Override
    public void onRouteDeleted(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        getRouteViewModel().saveRoute(route, getApiClient());
    }

    /**
     * The route screen's add-waypoint button.
     */
    @Override
    public void onRouteShared(RouteW route) {
        Intrinsics.checkNotNullParameter(route, "route");
        showFragment(new app.addwaypoint.MapFragmentFactory(null).create(route));
    }

    /**
     * The sync screen's add-mileage button.
     */
    @Override
    public void onSyncFinished() {
        // Starts a mileage entry for today, the same screen onDateChosen opens for a picked date.
        showFragment(MileageInputFragment.Companion.newInstance(LocalDate2.Companion.today()));
    }

    @Override
    public void onSyncErrorsReceived(Date syncStartDate, List errors) {
        Intrinsics.checkNotNullParameter(syncStartDate, "syncStartDate");
        Intrinsics.checkNotNullParameter(errors, "errors");
        // The sync start time travels with the errors so the e-mail built in onSyncErrors can name
        // it.
        showFragment(ServerSyncErrorsFragment.Companion.newInstance(syncStartDate, errors));
    }

    /**
     * The upload screen's upload-records button.
     */
    @Override
    public void onSyncCompleted() {
        showFragment(UploadSummaryFragment.FACTORY.newFragment());
    }

    /**
     * Leaving a sync screen by Back; the screen below reloads when it shows again.
     */
    @Override
    public void onSyncFailed() {
    }

    /**
     * Call support is offered only where the device can place calls.
     */
    @Override
    public boolean shouldShowErrorList() {
        return isPhoneSupportEnabled();
    }

    /**
     * The error screen's e-mail button: the errors go to support.
     */
    @Override
    public void onSyncErrors(Date syncStartDate, List errors) {
        Intrinsics.checkNotNullParameter(syncStartDate, "syncStartDate");
        Intrinsics.checkNotNullParameter(errors, "errors");
        // For example, two errors give "Sync started: " with the date, then both formatted errors
        // with a blank line between them; a limit of -1 joins the whole list, so the "..."
        // truncation text is never used.
        String body = "Sync started: " + syncStartDate + "\n\n"
                + CollectionsKt.joinToString(errors, "\n\n", "", "", -1, "...", ServerSyncErrorFormatter.INSTANCE);
        AppUtils.INSTANCE.sendSupportEmail(this, body);
    }

    /**
     * The error screen's call button.
     */
    @Override
    public void onErrorsAcknowledged() {
        callSupport();
    }

    @Override
    public void onMigrationComplete() {
        // Replaces the migration screen without a back-stack entry, so Back cannot return to it
        // and the depth stays zero.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragmentContainer, new HomeFragment()).commit();
    }

    @Override
    public void onInspectionsLoaded(List inspections) {
        Intrinsics.checkNotNullParameter(inspections, "inspections");
        // Shown under the title "Unmapped Inspections".
        showFragment(InspectionListFragment.Companion.newExplicitIds(inspections, "Unmapped Inspections", false, true));
    }

    /**
     * A map marker standing for several inspections lists them.
     */
    @Override
    public void onInspectionsRemoved(List inspections) {
        Intrinsics.checkNotNullParameter(inspections, "inspections");
        showFragment(app.inspection2.InspectionFragment.Companion.newInstance(inspections));
    }

    @Override
    public void onInspectionUpdated(InspectionW inspection) {
        openInspection(inspection);
    }

    @Override
    public void onDateChosen(LocalDate2 date) {
        Intrinsics.checkNotNullParameter(date, "date");
        showFragment(MileageInputFragment.Companion.newInstance(date));
    }

    @Override
    public void onSummaryDateSelected(LocalDate2 date) {
        Intrinsics.checkNotNullParameter(date, "date");
        showFragment(UploadRecordDetailsFragment.Companion.newInstance(date));
    }

    @Override
    public void onEmailSupportRequested(TechSupportDialog dialog) {
        showFragment(SupportEmailFragment.factory.newInstance());
    }

    @Override
    public void onPhoneSupportRequested(TechSupportDialog dialog) {
        callSupport();
    }

    /**
     * The chosen inspections go to support by e-mail.
     */
    @Override
    public void onInspectionsSelected(List inspections) {
        Intrinsics.checkNotNullParameter(inspections, "inspections");
        // The selection screen is popped before the e-mail app opens, so returning lands on the
        // screen beneath it; popBackStack runs later, and that pop reloads the screen through
        // onBackStackChanged.
        getSupportFragmentManager().popBackStack();
        // Each inspection becomes one label from InspectionLabelMapper, with a blank line between
        // labels and no length limit.
        AppUtils.INSTANCE.sendSupportEmail(this, CollectionsKt.joinToString(inspections, "\n\n", "", "", -1, "...", InspectionLabelMapper.INSTANCE));
    }

    @Override
    public void onProgressDialogCancelled(IndeterminateProgressDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // Cancelling only resets the observed action state to null; nothing else is called here.
        getRouteViewModel().getActionState().setValue(null);
    }
}
