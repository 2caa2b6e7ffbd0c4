/*
 * Runs an upload sync on top of SyncProgressFragment: it supplies the progress view for each
 * SyncStep, the summary text and the service start, and it reacts to each progress report.
 * onCreate registers a back-press callback. onCreateView observes UploadViewModel's LiveData with
 * ListChangeHandler and inflates upload_fragment. onViewCreated hides the upload button and makes
 * this fragment its click listener. startSyncService narrows the record ids to inspections that
 * exist and are not yet uploaded, then starts a GalsaBexUploadService. A finished, non-aborted
 * report not seen before reloads the upload records and updates the rating prompt, whose answers
 * are recorded through RatingPrompter.
 */
package app.inspection.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import app.inspections.store.AppFileLocator;
import app.photo.AppUtils;
import app.photo.PhotoListener;
import app.photo.RatingPrompter;
import app.sync.ProgressState;
import app.sync.UploadServiceLauncher;
import app.util2.FragmentExtensionsKt;

import camera.RatingChoice;
import camera.RatingPromptDialog;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.networking.galsabex.GalsaBexUploadService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import sync.SyncProgress;
import sync.SyncService;
import sync.SyncStep;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class UploadFragment extends SyncProgressFragment implements PhotoListener {
    public static final InspectionListFragmentFactory Companion = new InspectionListFragmentFactory(null);

    /**
     * Obtained once, at construction, from UploadServiceLauncher.Companion.getInstance and handed
     * out by getSyncService.
     */
    private final UploadServiceLauncher syncController;
    /**
     * Lazy ids of the records to upload, resolved through InspectionIdsLookup; the value may be
     * null, and startSyncService then passes null on.
     */
    private final Lazy recordIds;
    private final Lazy uploadViewModel;
    /**
     * Back-press callback, registered in onCreate with this fragment as lifecycle owner, so the
     * dispatcher drops it when the fragment is destroyed.
     */
    private final BackPressCallback syncStateObserver;
    /**
     * Last finished report already acted on; handleReport compares against it by reference.
     */
    private SyncProgress handledReport;

    public UploadFragment() {
        super();

        this.syncController = (UploadServiceLauncher) UploadServiceLauncher.Companion.getInstance();
        this.recordIds = LazyKt.lazy(new InspectionIdsLookup(this));
        this.uploadViewModel = LazyKt.lazy(new ViewModelLookup(this));
        this.syncStateObserver = new BackPressCallback(this);
    }

    /**
     * Static bridge to the private showUploadButtonIfEnabled.
     */
    public static final void refreshUploadButton(UploadFragment fragment) {
        fragment.showUploadButtonIfEnabled();
    }

    /**
     * Forces the lazy on the first call; the array it returns can be null.
     */
    private final long[] getRecordIds() {
        return (long[])this.recordIds.getValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");

        super.onViewCreated(view, savedInstanceState);
        // Each button gets this fragment as its click listener and starts hidden;
        // showUploadButtonIfEnabled reveals it later.
        Iterator iterator = ((Iterable)
                CollectionsKt.listOf(this.getUploadButton())).iterator();

        // listOf holds the single upload button, so the loop body runs once.
        Object button;
        while(iterator.hasNext()) {
            button = iterator.next();
            ((Button)button).setOnClickListener(this);
            ((Button)button).setVisibility(View.GONE);
        }

    }

    private final Button getUploadButton() {
        // requireView throws before the view exists or after it is destroyed; the null check
        // throws if the layout lacks uploadRecordsButton.
        View view = this.requireView().findViewById(R.id.uploadRecordsButton);
        Intrinsics.checkNotNullExpressionValue(view, "requireView().findViewBy…R.id.uploadRecordsButton)");
        return (Button)view;
    }

    private final UploadViewModel getUploadViewModel() {
        return (UploadViewModel)this.uploadViewModel.getValue();
    }

    /**
     * The button becomes visible only when an account exists and its upload
     * tracking service is ON; a null account keeps it hidden.
     */
    private final void showUploadButtonIfEnabled() {
        Account account = FragmentExtensionsKt.getAccount(this);
        // This only ever shows the button; the only place that hides it again is onViewCreated.
        if ((account != null ? account.getServiceStatus(Account.Service.UPLOAD_TRACKING) : null) == Account.ServiceStatus.ON) {
            this.getUploadButton().setVisibility(View.VISIBLE);
        }

    }

    private final void startUpload() {
        // The upload button does not start a sync here: it reports onSyncCompleted to the host
        // activity, and it does nothing when the activity is not a SyncHostCallbacks.
        SyncHostCallbacks host = this.getSyncHost();
        if (host != null) {
            host.onSyncCompleted();
        }

    }

    private final void loadUploadRecords() {
        Context context = this.getContext();
        // Skipped while detached, since there is no context to open the database with.
        if (context != null) {
            org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
            DaoProviderActiveRecord provider = new DaoProviderActiveRecord(database);
            AppFileLocator fileProvider = new AppFileLocator(context);
            // The load is launched as a coroutine in the view model, so this call returns before
            // any records are read.
            this.getUploadViewModel().loadRecords(provider, fileProvider);
        }

    }

    /**
     * A report with problems marks the rating prompt as prompted, and a clean one marks it
     * dismissed and then asks for a rating when the prompter allows it.
     */
    private final void showUploadResult(SyncProgress report) {
        Context context = this.getContext();
        if (context != null) {
            RatingPrompter ratingPrompter = (RatingPrompter)RatingPrompter.Companion.getInstance(context);
            if (report.hasProblems()) {
                ratingPrompter.markPrompted();
            } else {
                ratingPrompter.markDismissed();
                if (ratingPrompter.shouldShowPrompt()) {
                    RatingPromptDialog dialog = new RatingPromptDialog();
                    dialog.setRef(this);
                    // Shown from the parent fragment manager under the rating_prompt tag, after
                    // setRef hands the dialog this fragment.
                    dialog.show(this.getParentFragmentManager(), "rating_prompt");
                }
            }

        }
    }

    private final void recordRating(RatingChoice choice) {
        // requireContext throws if the fragment is detached when the answer arrives.
        RatingPrompter.Companion.getInstance(this.requireContext()).recordResponse(choice);
    }

    /**
     * The rating prompt's "rate it 5 stars": the app's store page opens.
     */
    @Override
    public void onPhotoError(RatingPromptDialog dialog) {
        this.recordRating(RatingChoice.HAPPY);
        // startActivity throws ActivityNotFoundException when no installed app handles the market
        // scheme.
        this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.requireContext().getPackageName())));
    }

    /**
     * The rating prompt's "needs improvement": feedback goes to support by e-mail.
     */
    @Override
    public void onPhotoDiscarded(RatingPromptDialog dialog) {
        this.recordRating(RatingChoice.UNHAPPY);
        AppUtils.INSTANCE.sendSupportEmail(this.requireContext(), "");
    }

    /**
     * The rating prompt's "not now".
     */
    @Override
    public void onPhotoSaved(RatingPromptDialog dialog) {
        this.recordRating(RatingChoice.CANCEL);
    }

    @Override
    protected int getProgressViewId(SyncStep syncStep) {
        Intrinsics.checkNotNullParameter(syncStep, "syncStep");
        int viewId;
        // Maps each step to the view that shows its progress; for example, IMAGE_UPLOAD maps to
        // imagesUploadProgressView. Any step not listed gets -1.
        switch (syncStep) {
            case AUTHENTICATION:
                viewId = R.id.authenticationProgressView;
                break;
            case INSPECTION_EVENT_UPLOAD:
                viewId = R.id.eventsUploadProgressView;
                break;
            case INSPECTION_UPLOAD:
                viewId = R.id.inspectionsUploadProgressView;
                break;
            case IMAGE_UPLOAD:
                viewId = R.id.imagesUploadProgressView;
                break;
            case SIGNATURE_UPLOAD:
                viewId = R.id.signatureUploadProgressView;
                break;
            case EVENT_STATUS_SYNC:
                viewId = R.id.eventStatusSyncProgressView;
                break;
            case UPLOAD_ROUTE:
                viewId = R.id.routesUploadParent;
                break;
            default:
                viewId = -1;
        }

        return viewId;
    }

    @Override
    protected String buildSummaryText(SyncProgress report) {
        Intrinsics.checkNotNullParameter(report, "report");
        // Only the INSPECTION_UPLOAD step is counted; a step with no entry in the map counts as 0.
        ProgressState progress = (ProgressState)report.getStepProgress().get(SyncStep.INSPECTION_UPLOAD);
        int n = progress != null ? progress.getCompleted() : 0;
        String inspectionText;
        // Examples: 1 gives "Successfully uploaded 1 inspection. ", 3 gives "Successfully uploaded
        // 3 inspections. ", and 0 gives "No inspections to upload! "; each result ends with a
        // space.
        if (n > 0) {
            inspectionText = "Successfully uploaded " + n + " inspection";
            if (n > 1) {
                inspectionText = inspectionText + "s. ";
            } else {
                inspectionText = inspectionText + ". ";
            }
        } else {
            inspectionText = "No inspections to upload! ";
        }

        return inspectionText;
    }

    @Override
    public void handleReport(SyncProgress report) {
        Intrinsics.checkNotNullParameter(report, "report");
        // The base class handles the report first; the extra work below runs after it.
        super.handleReport(report);
        // Records are reloaded and the rating state updated once for a finished run that was not
        // aborted; the run's later reports are the same finished state again.
        if (report.isFinished() && !report.isAborted() && report != this.handledReport) {
            // Reference comparison: a different report object with the same content would be
            // handled again.
            this.handledReport = report;
            this.loadUploadRecords();
            this.showUploadResult(report);
        }

    }

    @Override
    protected void startSyncService(SyncService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        // Any other service type is ignored, and nothing is started.
        GalsaBexUploadService uploadService = service instanceof GalsaBexUploadService ? (GalsaBexUploadService)service : null;
        if (uploadService != null) {
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
            DaoProviderActiveRecord provider = new DaoProviderActiveRecord(database);
            AppFileLocator fileProvider = new AppFileLocator(context);
            // Example: ids {4, 7, 9}, where 7 is UPLOADED and 9 is not found, give {4}. If every
            // id is dropped, an empty array, not null, is set.
            long[] ids = this.getRecordIds();
            Collection collection;
            if (ids != null) {
                collection = new ArrayList();
                // keep only inspections that are known and not uploaded yet
                for (long id : ids) {
                    // One database lookup is made for each id.
                    InspectionW inspection = InspectionW.Companion.findById(id, provider, fileProvider);
                    if (inspection != null && inspection.getLocalStatus() != InspectionW.LocalStatus.UPLOADED) {
                        collection.add(id);
                    }
                }
            } else {
                collection = null;
            }

            // Null ids stay null; the ids are set before startSync is called.
            uploadService.setUploadIds(collection != null ? CollectionsKt.toLongArray(collection) : null);
            uploadService.startSync();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with this fragment as owner, so the callback is active only while the
        // fragment is at least STARTED and is removed on destroy.
        this.requireActivity().getOnBackPressedDispatcher().addCallback(this, this.syncStateObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The view lifecycle owner already exists during onCreateView; observing with it ties
        // ListChangeHandler to the view, and the handler gets each new value while the view is
        // started.
        androidx.lifecycle.LiveData liveData = this.getUploadViewModel().getLiveData();
        androidx.lifecycle.LifecycleOwner owner = this.getViewLifecycleOwner();
        ListChangeHandler listChangeHandler = new ListChangeHandler(this);
        liveData.observe(owner, new FunctionObserver(listChangeHandler));
        return inflater.inflate(R.layout.upload_fragment, container, false);
    }

    @Override
    public SyncHostCallbacks getSyncHost() {
        FragmentActivity activity = this.getActivity();
        // Null while detached or when the activity does not implement SyncHostCallbacks;
        // startUpload then does nothing.
        return activity instanceof SyncHostCallbacks ? (SyncHostCallbacks)activity : null;
    }


    @Override
    public UploadServiceLauncher getSyncService() {
        return this.syncController;
    }

    @Override
    public void onClick(View v) {
        // Clicks on any other view go to SyncProgressFragment's handling.
        if (Intrinsics.areEqual(v, this.getUploadButton())) {
            this.startUpload();
        } else {
            super.onClick(v);
        }

    }

}
