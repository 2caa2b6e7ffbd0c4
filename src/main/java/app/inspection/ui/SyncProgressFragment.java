/*
 * Base screen that shows live progress of a bound sync service. Subclasses supply the service
 * connection, a view id for each step, the summary text and how a sync starts. onResume registers
 * this fragment as listener and binds. onServiceBound then shows the running sync's progress or
 * starts a new one. Each status change goes through handleReport, which refreshes the step views,
 * buttons, error label and summary. If any error is an invalid login, it launches the login screen
 * once, and a RESULT_OK from that screen restarts the sync. Button clicks are dispatched in
 * onClick. The cancel dialog and the one-time account lookup flag are the only mutable state.
 */
package app.inspection.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import app.inspections.store.AppFileLocator;
import app.sync.ProgressState;
import app.util2.FragmentExtensionsKt;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.networking.galsabex.ServerSyncError;
import com.galsabex.android.screens.login.LoginActivity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import login.LoginIntentFactory;

import sync.SyncProgress;
import sync.SyncService;
import sync.SyncServiceConnection;
import sync.SyncServiceListener;
import sync.SyncStatusListener;
import sync.SyncStep;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public abstract class SyncProgressFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, SyncServiceListener, SyncStatusListener {
    /**
     * Only ever set to true, in loadAccount, so the login screen is launched at most once per
     * fragment instance.
     */
    private boolean accountLookupStarted;
    /**
     * Holds the "Cancelling..." dialog from a cancel click until a finished report dismisses it.
     */
    private ProgressDialog progressDialog;
    /**
     * Registered in onCreate with this fragment as lifecycle owner, so the dispatcher drops it
     * when the fragment is destroyed.
     */
    private final SyncBackPressedCallback serviceObserver = new SyncBackPressedCallback(this);
    private final androidx.activity.result.ActivityResultLauncher resultLauncher;

    public SyncProgressFragment() {
        // Registration happens in the constructor because androidx requires
        // registerForActivityResult before the fragment is created.
        androidx.activity.result.ActivityResultLauncher registerForActivityResult = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), result -> resultLauncher$lambda$0(this, (ActivityResult) result));
        this.resultLauncher = registerForActivityResult;
    }

    /**
     * Static bridge that lets other classes query the private isServiceIdle.
     */
    public static final boolean access$isServiceIdle(SyncProgressFragment syncProgressFragment) {
        return syncProgressFragment.isServiceIdle();
    }

    private static final void resultLauncher$lambda$0(SyncProgressFragment syncProgressFragment, ActivityResult activityResult) {
        SyncService service = syncProgressFragment.getSyncService().getService();
        // Sync restarts only after a successful login and only if the service is still bound.
        if (service != null && activityResult.getResultCode() == Activity.RESULT_OK) {
            // The current run is stopped first, so the restart begins a fresh sync.
            service.stopSync();
            syncProgressFragment.startSyncService(service);
        }
    }

    private final boolean isServiceIdle() {
        SyncService service = this.getSyncService().getService();
        // Returns false only when a service is bound and it reports not done. If nothing is bound,
        // it counts as idle.
        if (!(service != null && !service.isDone())) {
            return true;
        }
        return false;
    }

    private final void openMileageInfo() {
        // Does nothing when the activity is not a SyncErrorsListener.
        SyncErrorsListener syncHost = this.getSyncHost();
        if (syncHost != null) {
            syncHost.onSyncFinished();
        }
    }

    private final void cancelSync() {
        // The dialog is shown before cancelling. applyReport dismisses it once a finished report
        // arrives.
        this.showCancellingDialog();
        this.getSyncService().cancelSync();
    }

    private final void retrySync() {
        SyncService service = this.getSyncService().getService();
        // Does nothing while no service is bound.
        if (service != null) {
            service.stopSync();
            this.startSyncService(service);
        }
    }

    private final void showErrorDetails() {
        SyncService service = this.getSyncService().getService();
        // The host is notified only if a service, its progress and its start time are all present.
        // Otherwise the click has no effect.
        if (service != null) {
            SyncProgress progress = service.getProgress();
            if (progress != null) {
                Date startTime = service.getStartTime();
                if (startTime != null) {
                    SyncErrorsListener syncHost = this.getSyncHost();
                    if (syncHost != null) {
                        syncHost.onSyncErrorsReceived(startTime, progress.getErrors());
                    }
                }
            }
        }
    }

    private final void showCancellingDialog() {
        ProgressDialog dialog = new ProgressDialog(getContext());
        this.progressDialog = dialog;
        // Style 0 is ProgressDialog.STYLE_SPINNER. Making the dialog non-cancelable keeps it up
        // until the finished report dismisses it.
        dialog.setProgressStyle(0);
        dialog.setMessage("Cancelling...");
        dialog.setCancelable(false);
        dialog.show();
    }

    private final void dismissProgressDialog() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        // The field is cleared even when no dialog existed.
        this.progressDialog = null;
    }

    private final void loadAccount() {
        // If no current account is found, the flag still stays true, so later invalid-login
        // reports do not try again.
        if (this.accountLookupStarted) {
            return;
        }
        this.accountLookupStarted = true;
        Context context = requireContext();
        DaoProviderActiveRecord daoProviderActiveRecord = new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null));
        Account findCurrentAccount = Account.Companion.findCurrentAccount(daoProviderActiveRecord, new AppFileLocator(context));
        if (findCurrentAccount != null) {
            // The account's validation is expired before the login screen opens for that user.
            findCurrentAccount.expireServerValidation();
            startLogin(findCurrentAccount);
        }
    }

    private final void startLogin(Account account) {
        LoginIntentFactory loginIntentFactory = LoginActivity.Companion;
        Context context = requireContext();
        // The login result is delivered to resultLauncher's callback, which restarts the sync on
        // RESULT_OK.
        this.resultLauncher.launch(loginIntentFactory.createIntent(context, account.getUserName(), false, true, false, false));
    }

    /**
     * Cancel is shown while the sync is unfinished. Retry is shown once it has finished with
     * problems or was aborted. Show-errors is shown once it has finished with problems. For
     * example, a finished, aborted run without problems shows only retry, plus mileage if that is
     * enabled.
     */
    private final void updateButtonVisibility(SyncProgress syncProgress) {
        boolean z;
        int i;
        View cancelButton = getCancelButton();
        // The mileage button stays hidden unless the sync is finished and the account has mileage
        // tracking ON.
        int i2 = View.GONE;
        if (syncProgress.isFinished()) {
            i = View.GONE;
        } else {
            i = View.VISIBLE;
        }
        cancelButton.setVisibility(i);
        View retryButton = getRetryButton();
        if (syncProgress.isFinished() && (syncProgress.hasProblems() || syncProgress.isAborted())) {
            z = true;
        } else {
            z = false;
        }
        // Applied to the mileage button only when both mileage conditions hold.
        int i3 = View.VISIBLE;
        if (z) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        retryButton.setVisibility(i);
        View showErrorsButton = getShowErrorsButton();
        if (syncProgress.isFinished() && syncProgress.hasProblems()) {
            z = true;
        } else {
            z = false;
        }
        if (z) {
            i = View.VISIBLE;
        } else {
            i = View.GONE;
        }
        showErrorsButton.setVisibility(i);
        View addMileageInfoButton = getAddMileageInfoButton();
        if (syncProgress.isFinished()) {
            Account account = FragmentExtensionsKt.getAccount(this);
            // A missing account gives null, which is not ON, so the button stays hidden.
            if ((account != null ? account.getServiceStatus(Account.Service.MILEAGE_TRACKING) : null) == Account.ServiceStatus.ON) {
                i2 = i3;
            }
        }
        addMileageInfoButton.setVisibility(i2);
    }

    private final void updateProgressViews(SyncProgress syncProgress) {
        Set<SyncStep> completedSteps = syncProgress.getCompletedSteps();
        Map<SyncStep, ProgressState> stepProgress = syncProgress.getStepProgress();
        // Every SyncStep is visited, not only this screen's steps. getProgressViewId throwing
        // IllegalStateException marks a step to skip.
        for (SyncStep syncStep : SyncStep.values()) {
            try {
                int progressViewId = getProgressViewId(syncStep);
                View view = null;
                View view2 = getView();
                // Before the view exists, or after it is destroyed, the lookup yields null and the
                // step is skipped without error.
                if (view2 != null) {
                    view = view2.findViewById(progressViewId);
                }
                if (view != null) {
                    // A completed step's view is hidden, and any other step's view is shown.
                    view.setVisibility(completedSteps.contains(syncStep) ? View.GONE : View.VISIBLE);
                }
                // The state passed here may be null when the progress map has no entry for the
                // step.
                if (view instanceof UploadReportListener) {
                    ((UploadReportListener) view).onUploadResult(stepProgress.get(syncStep));
                }
            } catch (IllegalStateException unused) {
                // Steps this screen has no progress view for are skipped.
            }
        }
    }

    private final void updateErrorLabel(SyncProgress syncProgress) {
        // Shown only after a finished run that has problems, the case where updateSummary hides
        // the summary.
        getErrorMessageLabel().setVisibility(syncProgress.isFinished() && syncProgress.hasProblems() ? View.VISIBLE : View.GONE);
    }

    private final void applyReport(SyncProgress syncProgress) {
        // A null report, such as a bound service with no progress yet, leaves the screen
        // unchanged.
        if (syncProgress != null) {
            if (syncProgress.isFinished()) {
                // Dismissed before the views refresh, so a finished run always closes the
                // cancelling dialog.
                dismissProgressDialog();
            }
            updateProgressViews(syncProgress);
            updateButtonVisibility(syncProgress);
            updateErrorLabel(syncProgress);
            this.updateSummary(syncProgress);
        }
    }

    private final void updateSummary(SyncProgress syncProgress) {
        if (syncProgress.isFinished() && !syncProgress.hasProblems()) {
            // A finished run without problems shows "Cancelled!" if aborted and otherwise the
            // subclass text. An unfinished run, or one with problems, hides the label.
            String buildSummaryText = syncProgress.isAborted() ? "Cancelled!" : buildSummaryText(syncProgress);
            getSummaryMessageLabel().setText(buildSummaryText);
            getSummaryMessageLabel().setVisibility(View.VISIBLE);
            return;
        }
        getSummaryMessageLabel().setVisibility(View.GONE);
    }

    private final Button getAddMileageInfoButton() {
        // requireView throws IllegalStateException when no view exists, so these getters work only
        // between view creation and destruction.
        View findViewById = requireView().findViewById(R.id.addMileageInfoButton);
        return (Button) findViewById;
    }

    private final Button getCancelButton() {
        View findViewById = requireView().findViewById(R.id.cancelButton);
        return (Button) findViewById;
    }

    private final TextView getErrorMessageLabel() {
        View findViewById = requireView().findViewById(R.id.errorMessageLabel);
        return (TextView) findViewById;
    }

    private final Button getRetryButton() {
        View findViewById = requireView().findViewById(R.id.retryButton);
        return (Button) findViewById;
    }

    private final Button getShowErrorsButton() {
        View findViewById = requireView().findViewById(R.id.showErrorsButton);
        return (Button) findViewById;
    }

    private final TextView getSummaryMessageLabel() {
        View findViewById = requireView().findViewById(R.id.summaryMessageLabel);
        return (TextView) findViewById;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, this.serviceObserver);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // All four buttons share this fragment as their listener, and onClick tells them apart.
        for (Button onClickListener : CollectionsKt.listOf(getCancelButton(), getRetryButton(), getShowErrorsButton(), getAddMileageInfoButton())) {
            onClickListener.setOnClickListener(this);
        }
    }

    public SyncErrorsListener getSyncHost() {
        // Returns null when the fragment is detached or the activity does not implement the
        // listener.
        FragmentActivity activity = getActivity();
        if (activity instanceof SyncErrorsListener) {
            return (SyncErrorsListener) activity;
        }
        return null;
    }

    protected abstract String buildSummaryText(SyncProgress syncProgress);

    /**
     * The connection used to bind, unbind, cancel and reach the service. It must return the same
     * instance on each call for listener and binding to match.
     */
    public abstract SyncServiceConnection getSyncService();

    @Override
    public void onResume() {
        super.onResume();
        // The listener is set before binding so the bound callback has a target. This runs on
        // every resume.
        getSyncService().setListener(this);
        SyncServiceConnection syncService = getSyncService();
        Context context = requireContext();
        syncService.bind(context);
    }

    /**
     * Leaving the screen ends its sync and the binding, so the next visit starts a new sync; a
     * configuration change keeps both for the recreated screen.
     */
    @Override
    public void onDestroy() {
        if (!requireActivity().isChangingConfigurations()) {
            getSyncService().unbind();
        }
        super.onDestroy();
    }

    /**
     * A step without a view should throw IllegalStateException. updateProgressViews catches only
     * that type, so other exceptions propagate.
     */
    protected abstract int getProgressViewId(SyncStep syncStep);

    public void handleReport(SyncProgress syncProgress) {
        boolean z = false;
        // The screen is updated before the error scan, so it reflects the report even when login
        // is launched.
        applyReport(syncProgress);
        Iterable errors = syncProgress.getErrors();
        // The scan stops at the first invalid-login error. An empty error collection skips it.
        if (!(errors instanceof Collection) || !((Collection) errors).isEmpty()) {
            Iterator it = errors.iterator();
            while (it.hasNext()) {
                if (((ServerSyncError) it.next()).isInvalidLogin()) {
                    z = true;
                    break;
                }
            }
        }
        // An invalid login sends the user back to the login screen.
        if (z) {
            loadAccount();
        }
    }

    protected abstract void startSyncService(SyncService syncService);

    @Override
    public void onServiceBound(SyncService syncService) {
        // The service's status updates are routed to onStatusChanged.
        syncService.setListener(this);
        // A running sync is shown as it is instead of restarted. If isRunning is false, this bind
        // starts a new run.
        if (syncService.isRunning()) {
            applyReport(syncService.getProgress());
            return;
        }
        startSyncService(syncService);
    }

    @Override
    public void onStatusChanged(SyncProgress syncProgress) {
        handleReport(syncProgress);
    }

    @Override
    public void onClick(View view) {
        // Each branch compares against a fresh view lookup. Clicks from any other view are
        // ignored.
        if (Intrinsics.areEqual(view, getCancelButton())) {
            cancelSync();
        } else if (Intrinsics.areEqual(view, getRetryButton())) {
            retrySync();
        } else if (Intrinsics.areEqual(view, getShowErrorsButton())) {
            showErrorDetails();
        } else if (Intrinsics.areEqual(view, getAddMileageInfoButton())) {
            openMileageInfo();
        }
    }
}
