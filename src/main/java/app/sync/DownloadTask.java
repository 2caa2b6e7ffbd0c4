/*
 * Runs the download half of a sync on the executor of the SyncWorker superclass and reports each
 * step to its SyncProgress. doWork first uploads routes and starts three background tasks: labels,
 * label groups and routes. It then refreshes the model and downloads the inspection list. Only if
 * that list arrives and the cancel flag is clear does it fetch inspections, forms, form data,
 * verified photos and attachments, and then record the pending inspections. Each per-item step
 * submits one task per item and blocks on a fresh semaphore until every task has released it. The
 * final wait on the shared semaphore makes sure the three background tasks have finished before
 * doWork returns.
 */
package app.sync;

import com.galsabex.android.model.activerecord.CompanyPropertyPhoto;
import com.galsabex.android.model.activerecord.VerifiedPhotoW;
import com.galsabex.android.networking.galsabex.ServerSyncError;

import app.inspection.AuthResponse;
import app.inspection.ImageLabelGroupsResponse;
import app.inspection.ImageLabelsResponse;
import app.inspection.InspectionSummary;
import app.inspection.InspectionDetailResponse;
import app.inspection.InspectionListResponse;
import app.inspection.RoutesResponse;

import kotlin.collections.CollectionsKt;

import sync.SyncProgress;
import sync.SyncStep;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Semaphore;

public final class DownloadTask extends SyncWorker {
    /**
     * Holds no state. It exists only as a static instance.
     */
    public static final Companion companion = new Companion(null);
    private final SyncClient client2;
    /**
     * Set to true only by downloadInspectionList after a successful response. It gates the
     * per-inspection phase of doWork, and no code here sets it back to false.
     */
    private boolean listDownloaded;
    private final UploadRepository model2;
    /**
     * The number of permits awaitPermits takes from the shared semaphore. It is 0 until
     * downloadAll sets it to 3.
     */
    private int expectedPermits;
    /**
     * Starts with zero permits. Only the labels, label groups and route tasks release onto it,
     * while the per-item steps each use their own local semaphore.
     */
    private final Semaphore semaphore = new Semaphore(0);

    /**
     * Keeps its own typed references to the client and the model, which every download method
     * below uses. Kotlin's checks reject a null argument with an exception.
     */
    public DownloadTask(SyncClient client, UploadRepository model, SyncProgress statusReport) {
        super(client, model, statusReport, 16);
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(statusReport, "statusReport");
        this.client2 = client;
        this.model2 = model;
    }

    /**
     * The stored labels are current only when the server gives a date and it equals the stored
     * one. For example, a null server date, a null stored date or two different dates all return
     * false and trigger a download.
     */
    private final boolean isLabelsCurrent(AuthResponse authResponse) {
        Date lastUpdate = this.model2.getLabelsDate();
        Date lastModified = authResponse.getLabelsDate();
        return lastModified != null && Intrinsics.areEqual(lastModified, lastUpdate);
    }

    /**
     * Same rule as isLabelsCurrent, applied to the label groups dates.
     */
    private final boolean isLabelGroupsCurrent(AuthResponse authResponse) {
        Date lastUpdate = this.model2.getLabelGroupsDate();
        Date lastModified = authResponse.getLabelGroupsDate();
        return lastModified != null && Intrinsics.areEqual(lastModified, lastUpdate);
    }

    /**
     * Runs after the three background tasks have been submitted and before the inspection list is
     * applied to the model.
     */
    private final void resetModel() {
        this.model2.refreshInspections();
    }

    /**
     * Fetches one inspection's status and stores it in the model only when the response succeeds
     * and carries a server inspection. Any other response goes to reportServerError, and a thrown
     * error goes to reportClientError, both tagged with the inspection and company ids.
     */
    private final void downloadInspection(InspectionRecord inspection) {
        SyncStep step = SyncStep.INSPECTION_DOWNLOAD;
        ServerSyncError.Context context = new ServerSyncError.Context.Inspection(inspection.getInspectionId(), inspection.getCompanyId());
        boolean success = false;
        try {
            InspectionDetailResponse response = this.client2.fetchInspectionStatus(inspection.getInspectionId());
            if (response.isSuccess() && response.getServerInspection() != null) {
                this.model2.updateInspection(response.getServerInspection());
                success = true;
            } else {
                reportServerError(step, response, context);
            }
        } catch (Throwable e) {
            reportClientError(step, e, context);
        }
        // Progress is reported on every path, so the count passed to startStep in
        // downloadInspections is met whether the fetch succeeds or fails.
        getProgress().reportProgress(step, success);
    }

    /**
     * Marks the form through markUploaded only after downloadFile returns. If the download throws,
     * the form stays unmarked and the error is reported with the format's hex value as context.
     */
    private final void downloadForm(PendingAttachment form) {
        SyncStep step = SyncStep.FORM_DOWNLOAD;
        boolean success = false;
        try {
            this.client2.downloadFile(form.getRecordId(), form.getFormat(), form.getFile());
            form.markUploaded();
            success = true;
        } catch (Throwable e) {
            reportClientError(step, e, new ServerSyncError.Context.FormTemplate(form.getFormat().getHex()));
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Transfers one attachment's file by its id, format and file with no progress listener.
     * Success means only that the call did not throw.
     */
    private final void downloadAttachment(UploadableRecord attachment) {
        SyncStep step = SyncStep.ATTACHMENT_DOWNLOAD;
        boolean success = false;
        try {
            this.client2.uploadFileById(attachment.getId(), attachment.getFile(), attachment.getFormat(), (ProgressListener) null);
            success = true;
        } catch (Throwable e) {
            reportClientError(step, e, new ServerSyncError.Context.Attachment(attachment.getId()));
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Uses one step for two lists: the elements of getPendingForms are treated as UploadableRecord
     * and those of getPendingRoutes as CompanyPropertyPhoto. For example, 2 forms and 1 route give
     * numTasks = 3, so startStep(step, 3) is called and the method blocks until three permits have
     * been released.
     */
    private final void downloadAttachments() throws InterruptedException {
        SyncStep step = SyncStep.ATTACHMENT_DOWNLOAD;
        final List attachments = this.model2.getPendingForms();
        final List photos = this.model2.getPendingRoutes();
        int numTasks = attachments.size() + photos.size();
        // With nothing to do, the step is marked complete without calling startStep, and no tasks
        // or semaphore are created.
        if (numTasks == 0) {
            getProgress().markStepCompleted(step);
            return;
        }
        final Semaphore semaphore = new Semaphore(0);
        getProgress().startStep(step, numTasks);
        Iterable attachmentItems = attachments;
        for (Object element : attachmentItems) {
            final UploadableRecord attachment = (UploadableRecord) element;
            ExecutorService executor = getExecutor();
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    DownloadTask.attachmentTask(DownloadTask.this, attachment, semaphore);
                }
            });
        }
        Iterable photoItems = photos;
        for (Object element : photoItems) {
            final CompanyPropertyPhoto it = (CompanyPropertyPhoto) element;
            ExecutorService executor2 = getExecutor();
            executor2.submit(new Runnable() {
                @Override
                public final void run() {
                    DownloadTask.companyPhotoTask(DownloadTask.this, it, semaphore);
                }
            });
        }
        // Blocks the sync thread until every submitted task has called release. It throws
        // InterruptedException if the thread is interrupted while waiting.
        semaphore.acquire(numTasks);
    }

    /**
     * Runs on an executor thread. The release after the download is what lets downloadAttachments
     * stop waiting.
     */
    private static final void attachmentTask(DownloadTask task, UploadableRecord attachment, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(attachment, "$attachment");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        task.downloadAttachment(attachment);
        semaphore.release();
    }

    /**
     * Executor-side body for one company photo. It releases one permit to downloadAttachments once
     * the photo has been handled.
     */
    private static final void companyPhotoTask(DownloadTask task, CompanyPropertyPhoto photo, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(photo, "$it");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        task.downloadCompanyPhoto(photo);
        semaphore.release();
    }

    /**
     * Sends the photo's global id, file and image hash through client uploadFile. A throw is
     * reported with the photo's global id as context.
     */
    private final void downloadCompanyPhoto(CompanyPropertyPhoto photo) {
        SyncStep step = SyncStep.ATTACHMENT_DOWNLOAD;
        boolean success = false;
        try {
            this.client2.uploadFile(photo.getGlobalId(), photo.getFile(), photo.getImageFileHash(), (ProgressListener) null);
            success = true;
        } catch (Throwable e) {
            reportClientError(step, e, new ServerSyncError.Context.CompanyPropertyPhoto(photo.getGlobalId()));
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Public static entry points that let code outside this class run downloadForm and
     * downloadFormData, which are private, and read the client.
     */
    public static final void callForm(DownloadTask task, PendingAttachment form) {
        task.downloadForm(form);
    }

    public static final void callFormData(DownloadTask task, PendingFormData formData, ServerSyncError.Context context, Function0 producer) {
        task.downloadFormData(formData, context, producer);
    }

    public static final SyncClient getClient(DownloadTask task) {
        return task.client2;
    }

    /**
     * Invokes the producer inside the try and stores its String result with setResult. If the
     * producer throws or returns a non-String, the failure is reported under the parent context
     * and nothing is stored.
     */
    private final void downloadFormData(PendingFormData event, ServerSyncError.Context parentContext, Function0 producer) {
        SyncStep step = SyncStep.FORM_DATA_DOWNLOAD;
        boolean success = false;
        try {
            event.setResult((String) producer.invoke());
            success = true;
        } catch (Throwable e) {
            reportClientError(step, e, parentContext);
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Builds one FormSaveAction per distinct form template and hands them to runDownloads.
     * runDownloads casts each action to Function0, so they must implement it.
     */
    private final void downloadForms() throws InterruptedException {
        SyncStep step = SyncStep.FORM_DOWNLOAD;
        Iterable forms = (Iterable) this.model2.getDistinctFormTemplates();
        // collectionSizeOrDefault uses the source's size when it is a Collection, and 10
        // otherwise, as the initial capacity.
        Collection actions = new ArrayList(CollectionsKt.collectionSizeOrDefault(forms, 10));
        for (Object item : forms) {
            PendingAttachment it = (PendingAttachment) item;
            actions.add(new FormSaveAction(this, it));
        }
        runDownloads((List) actions, step);
    }

    /**
     * A single-unit step. Every summary in a successful response is applied to the model and its
     * id collected, and only then does the model drop what the list did not mention. A failure
     * leaves listDownloaded false, which skips the per-inspection phase of doWork.
     */
    private final void downloadInspectionList() {
        SyncStep step = SyncStep.INSPECTION_LIST_DOWNLOAD;
        getProgress().startStep(step, 1);
        try {
            InspectionListResponse response = this.client2.getConfig();
            if (response.isSuccess() && response.getInspections() != null) {
                // A set, so duplicate ids in the response count once.
                Set ids = new HashSet();
                for (InspectionSummary inspection : response.getInspections()) {
                    this.model2.applySummary(inspection);
                    ids.add(inspection.getInspectionId());
                }
                this.model2.releaseUnmentioned(ids);
                this.model2.discardNotPresentInspections();
                this.listDownloaded = true;
            } else {
                reportServerError(step, response, null);
            }
        } catch (Throwable e) {
            reportClientError(step, e, null);
        }
        // Reports success exactly when this call or an earlier one set listDownloaded.
        getProgress().reportProgress(step, this.listDownloaded);
    }

    /**
     * Clears the model's pending-inspection list before fetching, and geocodeInspections later
     * reads that same list. It then fetches each inspection that has pending changes on the
     * executor and waits for all of them.
     */
    private final void downloadInspections() throws InterruptedException {
        SyncStep step = SyncStep.INSPECTION_DOWNLOAD;
        this.model2.getPendingInspections().clear();
        final List work = this.model2.getInspectionsWithPendingChanges();
        int numTasks = work.size();
        if (numTasks == 0) {
            getProgress().markStepCompleted(step);
            return;
        }
        final Semaphore semaphore = new Semaphore(0);
        getProgress().startStep(step, numTasks);
        Iterable workItems = work;
        for (Object element : workItems) {
            final InspectionRecord it = (InspectionRecord) element;
            ExecutorService executor = getExecutor();
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    DownloadTask.inspectionTask(DownloadTask.this, it, semaphore);
                }
            });
        }
        semaphore.acquire(numTasks);
    }

    /**
     * Executor-side body for one inspection. It releases one permit to downloadInspections after
     * downloadInspection returns.
     */
    private static final void inspectionTask(DownloadTask task, InspectionRecord inspection, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(inspection, "$it");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        task.downloadInspection(inspection);
        semaphore.release();
    }

    /**
     * Skips the request when the stored groups are already current. Otherwise it asks for updates
     * since the stored date.
     */
    private final void downloadLabelGroups(AuthResponse authResponse) {
        SyncStep step = SyncStep.LABEL_GROUPS_DOWNLOAD;
        if (isLabelGroupsCurrent(authResponse)) {
            getProgress().markStepCompleted(step);
            return;
        }
        boolean success = true;
        getProgress().startStep(step, 1);
        try {
            ImageLabelGroupsResponse response = this.client2.fetchUpdates(this.model2.getLabelGroupsDate());
            // Groups and lastModified must both be present. The saved lastModified becomes the
            // stored date that the next isLabelGroupsCurrent compares against.
            if (!response.isSuccess() || response.getGroups() == null || response.getLastModified() == null) {
                success = false;
                reportServerError(step, response, null);
            } else {
                this.model2.saveImageLabelGroups(response.getGroups(), response.getLastModified());
            }
        } catch (Throwable e) {
            reportClientError(step, e, null);
            success = false;
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Mirrors downloadLabelGroups for image labels. A response without labels or lastModified is
     * reported as a server error, and nothing is saved.
     */
    private final void downloadLabels(AuthResponse authResponse) {
        SyncStep step = SyncStep.LABEL_DOWNLOAD;
        if (isLabelsCurrent(authResponse)) {
            getProgress().markStepCompleted(step);
            return;
        }
        boolean success = true;
        getProgress().startStep(step, 1);
        try {
            ImageLabelsResponse response = this.client2.fetchChanges(this.model2.getLabelsDate());
            if (!response.isSuccess() || response.getLabels() == null || response.getLastModified() == null) {
                success = false;
                reportServerError(step, response, null);
            } else {
                this.model2.saveImageLabels(response.getLabels(), response.getLastModified());
            }
        } catch (Throwable e) {
            reportClientError(step, e, null);
            success = false;
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Collects three kinds of actions into one step, in this order: a MainFormUploadAction for
     * each inspection with secondary forms, then a ReportSyncErrorAction for each pending event,
     * then a ReportEventFormAction for each inspection event form. runDownloads then runs them all
     * in parallel.
     */
    private final void downloadAllFormData() throws InterruptedException {
        SyncStep step = SyncStep.FORM_DATA_DOWNLOAD;
        Iterable inspections = (Iterable) this.model2.getInspectionsWithSecondaryForms();
        Collection inspectionActions = new ArrayList(CollectionsKt.collectionSizeOrDefault(inspections, 10));
        for (Object item : inspections) {
            InspectionWithForm it = (InspectionWithForm) item;
            inspectionActions.add(new MainFormUploadAction(it, this));
        }
        Iterable events = (Iterable) this.model2.getPendingEvents();
        Collection eventActions = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
        for (Object item : events) {
            InspectionFormData it2 = (InspectionFormData) item;
            eventActions.add(new ReportSyncErrorAction(it2, this));
        }
        Collection mains = (Collection) CollectionsKt.plus(inspectionActions, eventActions);
        Iterable eventForms = (Iterable) this.model2.getInspectionEventForms();
        Collection eventFormActions = new ArrayList(CollectionsKt.collectionSizeOrDefault(eventForms, 10));
        for (Object item : eventForms) {
            EventForm it3 = (EventForm) item;
            eventFormActions.add(new ReportEventFormAction(it3, this));
        }
        runDownloads(CollectionsKt.plus(mains, eventFormActions), step);
    }

    /**
     * Fetches the route list through getProfile and passes it to syncServerRoutes. A failed
     * response or a null route list counts as a server error.
     */
    private final void downloadRoute() {
        SyncStep step = SyncStep.ROUTE_DOWNLOAD;
        boolean success = true;
        getProgress().startStep(step, 1);
        try {
            RoutesResponse response = this.client2.getProfile();
            if (!response.isSuccess() || response.getRoutes() == null) {
                success = false;
                reportServerError(step, response, null);
            } else {
                this.model2.syncServerRoutes(response.getRoutes());
            }
        } catch (Throwable e) {
            reportClientError(step, e, null);
            success = false;
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Sends the photo's global id, file and image hash through uploadPhoto. A throw is reported
     * with the photo's global id as context.
     */
    private final void downloadVerifiedPhoto(VerifiedPhotoW photo) {
        SyncStep step = SyncStep.VERIFIED_PHOTO_DOWNLOAD;
        boolean success = false;
        try {
            this.client2.uploadPhoto(photo.getGlobalId(), photo.getFile(), photo.getImageHash());
            success = true;
        } catch (Throwable e) {
            reportClientError(step, e, new ServerSyncError.Context.VerifiedPhoto(photo.getGlobalId()));
        }
        getProgress().reportProgress(step, success);
    }

    /**
     * Runs one executor task per verified photo and waits on a local semaphore until each one has
     * released. An empty list marks the step complete with no tasks.
     */
    private final void downloadVerifiedPhotos() throws InterruptedException {
        SyncStep step = SyncStep.VERIFIED_PHOTO_DOWNLOAD;
        final List photos = this.model2.getVerifiedPhotos();
        int numTasks = photos.size();
        if (numTasks == 0) {
            getProgress().markStepCompleted(step);
            return;
        }
        final Semaphore semaphore = new Semaphore(0);
        getProgress().startStep(step, numTasks);
        Iterable photoItems = photos;
        for (Object element : photoItems) {
            final VerifiedPhotoW photo = (VerifiedPhotoW) element;
            ExecutorService executor = getExecutor();
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    DownloadTask.verifiedPhotoTask(DownloadTask.this, photo, semaphore);
                }
            });
        }
        semaphore.acquire(numTasks);
    }

    /**
     * Executor-side body for one verified photo. It releases one permit to downloadVerifiedPhotos
     * after the photo is handled.
     */
    private static final void verifiedPhotoTask(DownloadTask task, VerifiedPhotoW photo, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(photo, "$photo");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        task.downloadVerifiedPhoto(photo);
        semaphore.release();
    }

    /**
     * Runs each element as a Function0 on the executor and blocks until all of them finish. For
     * example, 4 actions lead to startStep(step, 4) and acquire(4), which returns after the fourth
     * release. An empty list only marks the step complete.
     */
    private final void runDownloads(List downloads, SyncStep step) throws InterruptedException {
        if (downloads.isEmpty()) {
            getProgress().markStepCompleted(step);
            return;
        }
        getProgress().startStep(step, downloads.size());
        final Semaphore semaphore = new Semaphore(0);
        Iterable downloadItems = downloads;
        for (Object element : downloadItems) {
            final Function0 downloader = (Function0) element;
            ExecutorService executor = getExecutor();
            executor.submit(new Runnable() {
                @Override
                public final void run() {
                    DownloadTask.downloaderTask(downloader, semaphore);
                }
            });
        }
        semaphore.acquire(downloads.size());
    }

    /**
     * Releases after invoke returns. The waiting runDownloads counts one release per finished
     * action.
     */
    private static final void downloaderTask(Function0 downloader, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(downloader, "$downloader");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        downloader.invoke();
        semaphore.release();
    }

    /**
     * Submits the three tasks and returns without waiting, so they run alongside the rest of
     * doWork. awaitPermits collects their permits at the end.
     */
    private final void downloadAll(AuthResponse authResponse) {
        submitLabels(this.semaphore, authResponse);
        submitLabelGroups(this.semaphore, authResponse);
        submitRoute(this.semaphore);
        // One permit each for the labels, label groups and route tasks.
        this.expectedPermits = 3;
    }

    /**
     * Each of the three submit methods queues one task that downloads its data and then releases
     * one permit on the shared semaphore passed in.
     */
    private final void submitLabels(final Semaphore semaphore, final AuthResponse authResponse) {
        ExecutorService executor = getExecutor();
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                DownloadTask.labelsTask(DownloadTask.this, authResponse, semaphore);
            }
        });
    }

    /**
     * Executor-side body that downloads labels and then releases one shared permit.
     */
    private static final void labelsTask(DownloadTask task, AuthResponse authResponse, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(authResponse, "$authResponse");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        task.downloadLabels(authResponse);
        semaphore.release();
    }

    private final void submitLabelGroups(final Semaphore semaphore, final AuthResponse authResponse) {
        ExecutorService executor = getExecutor();
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                DownloadTask.labelGroupsTask(DownloadTask.this, authResponse, semaphore);
            }
        });
    }

    /**
     * Executor-side body that downloads label groups and then releases one shared permit.
     */
    private static final void labelGroupsTask(DownloadTask task, AuthResponse authResponse, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(authResponse, "$authResponse");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        task.downloadLabelGroups(authResponse);
        semaphore.release();
    }

    private final void submitRoute(final Semaphore semaphore) {
        ExecutorService executor = getExecutor();
        executor.submit(new Runnable() {
            @Override
            public final void run() {
                DownloadTask.routeTask(DownloadTask.this, semaphore);
            }
        });
    }

    /**
     * Executor-side body that downloads routes and then releases one shared permit.
     */
    private static final void routeTask(DownloadTask task, Semaphore semaphore) {
        Intrinsics.checkNotNullParameter(task, "this$0");
        Intrinsics.checkNotNullParameter(semaphore, "$semaphore");
        task.downloadRoute();
        semaphore.release();
    }

    /**
     * Runs on the calling thread, one inspection at a time. It calls setLastSync for each pending
     * inspection and reports each one as successful.
     */
    private final void geocodeInspections() {
        SyncStep step = SyncStep.GEOCODING;
        List pending = this.model2.getPendingInspections();
        int size = pending.size();
        if (size == 0) {
            getProgress().markStepCompleted(step);
            return;
        }
        getProgress().startStep(step, size);
        for (Object element : pending) {
            InspectionRecord inspection = (InspectionRecord) element;
            this.model2.setLastSync(inspection.getInspectionId());
            getProgress().reportProgress(step, true);
        }
    }

    /**
     * Blocks until the three background tasks have each released a permit.
     */
    private final void awaitPermits() throws InterruptedException {
        this.semaphore.acquire(this.expectedPermits);
    }

    /**
     * Steps run in a fixed order. Routes are uploaded first, then the background tasks start, and
     * then the model is refreshed before the inspection list is applied to it.
     */
    @Override
    protected void doWork(AuthResponse authResponse) throws InterruptedException {
        Intrinsics.checkNotNullParameter(authResponse, "authResponse");
        uploadRoutes(this.model2.getValidRoutes());
        downloadAll(authResponse);
        resetModel();
        downloadInspectionList();
        // The per-inspection phase runs only when the list arrived and the sync has not been
        // cancelled.
        if (this.listDownloaded && !getCancelFlag().get()) {
            downloadInspections();
            downloadForms();
            downloadAllFormData();
            downloadVerifiedPhotos();
            downloadAttachments();
            geocodeInspections();
        }
        // Reached on every path, so the background tasks have finished even when the list failed
        // or the sync was cancelled.
        awaitPermits();
    }

    /**
     * An empty companion. The constructor that takes a DefaultConstructorMarker delegates to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
