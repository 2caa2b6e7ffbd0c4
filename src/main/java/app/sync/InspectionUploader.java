/*
 * Uploads locally pending sync data in fixed stages and reports progress per step. doWork first
 * flushes the model on the worker executor, then posts pending events, passes pending inspections
 * to uploadRoutes, sizes the image and signature steps, submits each inspection and finally
 * refreshes event statuses from the server. Each stage fans its items out to an executor and waits
 * on a zero-permit semaphore for one release per item, so stages never overlap. An accepted
 * inspection then uploads its images and signatures on short-lived pools of at most four and two
 * threads, and is reset only when all of them succeed.
 */
package app.sync;

import com.galsabex.android.model.activerecord.InspectionEvent;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context;
import com.galsabex.android.networking.galsabex.ServerSyncError.Context.Inspection;
import com.galsabex.android.networking.galsabex.responses.ServerResponse.ErrorCode;

import app.imagecache.CacheEntry;
import app.imagecache.ImageFileUtils;
import app.inspection.AuthResponse;
import app.inspection.BaseResponse;
import app.inspection.InspectionDetailResponse;
import app.inspections.store.PhotoSize;
import app.payload.InspectionEventPayload;
import app.payload.InspectionPayload;
import app.photo.AspectRatio;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import sync.SyncProgress;
import sync.SyncStep;

import app.errors.ImageSizeException;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import kotlinx.coroutines.CoroutineStart;

public final class InspectionUploader extends SyncWorker {
    /**
     * Progress steps this worker reports on; the image and signature steps are started in doWork
     * but advanced from inside each inspection's upload task.
     */
    private static final SyncStep EVENT_UPLOAD_TYPE = SyncStep.INSPECTION_EVENT_UPLOAD;
    private static final SyncStep IMAGE_UPLOAD_TYPE = SyncStep.IMAGE_UPLOAD;
    private static final SyncStep INSPECTION_UPLOAD_TYPE = SyncStep.INSPECTION_UPLOAD;
    private static final SyncStep SIGNATURE_UPLOAD_TYPE = SyncStep.SIGNATURE_UPLOAD;
    public static final ItemTotalsCalculator helpers = new ItemTotalsCalculator(null);
    private final SyncClient client;
    private final SyncStore model;

    public InspectionUploader(SyncClient client, SyncStore model, SyncProgress statusReport) {
        super(client, model, statusReport, 4);
        this.client = client;
        this.model = model;
    }

    /**
     * Sizes the signature step from the inspections uploadInspections will process; a zero total
     * marks the step completed at once, since no signature upload will report on it.
     */
    private final void reportSignatureCount(List pendingSignature) {
        int totalAttachmentCount = ItemTotalsCalculator.totalAttachmentCount(helpers, pendingSignature);
        if (totalAttachmentCount == 0) {
            getProgress().markStepCompleted(SIGNATURE_UPLOAD_TYPE);
        } else {
            getProgress().startStep(SIGNATURE_UPLOAD_TYPE, totalAttachmentCount);
        }
    }

    // Runs on the worker executor and blocks until it has finished.
    private final void prepareModel() throws InterruptedException {
        // The semaphore starts at zero, so acquire returns only after the task has run flush, then
        // clearPending, and released.
        Semaphore semaphore = new Semaphore(0);
        getExecutor().submit(() -> {
            model.flush();
            model.clearPending();
            semaphore.release();
        });
        semaphore.acquire();
    }

    /**
     * Fetches server status for each pending event inspection in parallel on the shared executor;
     * the step is sized before any task runs, so every reportProgress lands on a started step.
     */
    private final void syncEventStatuses() throws InterruptedException {
        SyncStep step = SyncStep.EVENT_STATUS_SYNC;
        List pendingEvents = this.model.getPendingEvents();
        int size = pendingEvents.size();
        if (size == 0) {
            getProgress().markStepCompleted(step);
            return;
        }
        Semaphore semaphore = new Semaphore(0);
        getProgress().startStep(step, size);
        Iterator it = pendingEvents.iterator();
        while (it.hasNext()) {
            Inspection2 inspection = (Inspection2) it.next();
            getExecutor().submit(() -> {
                syncEventStatus(inspection);
                semaphore.release();
            });
        }
        // Waits for one release per submitted task; syncEventStatus catches failures from its
        // client calls, so each task reaches its release.
        semaphore.acquire(size);
    }

    /**
     * Posts one event: only a success reply marks it uploaded, a non-success reply just counts as
     * a failed item, and a thrown error is reported with the event's cached name.
     */
    private final void uploadEvent(InspectionEvent event, Inspection inspection) {
        boolean acquired = false;
        try {
            BaseResponse response = client.postEvent(new InspectionEventPayload(event));
            if (response.isSuccess()) {
                event.upload();
                acquired = true;
            }
        } catch (Throwable th) {
            Context.InspectionEvent inspectionEvent = new Context.InspectionEvent(inspection, event.getCachedEventName());
            reportClientError(EVENT_UPLOAD_TYPE, th, inspectionEvent);
        }
        getProgress().reportProgress(EVENT_UPLOAD_TYPE, acquired);
    }

    /**
     * Uploads one image and returns whether the server accepted it; image-step progress is
     * reported in every outcome.
     */
    private final boolean uploadImage(UploadItem item, PhotoSize status, Inspection inspection) {
        boolean acquired = false;
        Context.InspectionImage inspectionImage = new Context.InspectionImage(inspection, item.getLabelText());
        try {
            File file = item.getFile();
            AspectRatio readImageBounds = UploadHelpers.readImageBounds(file);
            // An image whose decoded bounds don't fit the inspection's PhotoSize is rejected
            // before any network call; the ImageSizeException is caught below and reported as a
            // client error.
            if (!readImageBounds.fitsSize(status)) {
                throw new ImageSizeException(readImageBounds, status);
            }
            BaseResponse response = client.uploadTemplate(item.getInspectionId(), item.getGlobalId(), file);
            if (response.isSuccess()) {
                item.markUploaded();
                saveImageArchive(item);
                acquired = true;
            } else {
                reportServerError(IMAGE_UPLOAD_TYPE, response, inspectionImage);
            }
        } catch (Throwable th) {
            reportClientError(IMAGE_UPLOAD_TYPE, th, inspectionImage);
        }
        getProgress().reportProgress(IMAGE_UPLOAD_TYPE, acquired);
        return acquired;
    }

    /**
     * Uploads one inspection's images on a pool of min(4, size) threads and returns true only if
     * every upload succeeded: with 6 images, 4 threads run and 5 successes give 5 != 6, so false.
     * No images counts as success.
     */
    private final boolean uploadImages(Inspection2 inspection) {
        List photos = inspection.getImages();
        int size = photos.size();
        if (size == 0) {
            return true;
        }
        Semaphore semaphore = new Semaphore(0);
        AtomicInteger atomicInteger = new AtomicInteger(0);
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.min(4, size));
        PhotoSize desiredSize = inspection.getStatus();

        for (UploadItem uploadItem : (List<UploadItem>) photos) {
            newFixedThreadPool.submit(() -> {
                if (uploadImage(uploadItem, desiredSize, UploadHelpers.toInspection(inspection))) {
                    atomicInteger.incrementAndGet();
                }
                semaphore.release();
            });
        }
        try {
            semaphore.acquire(size);
        } catch (InterruptedException unused) {
            newFixedThreadPool.shutdownNow();
            try {
                newFixedThreadPool.awaitTermination(1900, TimeUnit.MILLISECONDS);
            } catch (InterruptedException unused2) {
            }
            Thread.currentThread().interrupt();
        }
        newFixedThreadPool.shutdown();
        if (atomicInteger.get() != size) {
            return false;
        }
        return true;
    }

    /**
     * Submits one inspection, then its images and signatures. Both helpers run before their
     * results are combined, so signatures are attempted even when an image fails; the inspection
     * is reset only when both fully succeed, otherwise it stays marked synced and the step records
     * a failure.
     */
    private final void uploadInspection(Inspection2 inspection) {
        boolean acquired = true;
        Context.Inspection inspectionContext = new Context.Inspection(inspection.getInspectionId(), inspection.getCompanyId());
        try {
            BaseResponse response = client.submitInspection(new InspectionPayload(inspection));
            if (response.isSuccess()) {
                inspection.markSynced();
                boolean uploadImages = uploadImages(inspection);
                boolean uploadSignatures = uploadSignatures(inspection);
                if (uploadImages && uploadSignatures) {
                    inspection.reset();
                } else {
                    acquired = false;
                }
            } else if (response.getErrorCode() != ErrorCode.INSPECTION_ALREADY_UPLOADED) {
                reportServerError(INSPECTION_UPLOAD_TYPE, response, inspectionContext);
                acquired = false;
            } else {
                // An already-uploaded reply is treated as success: every image and signature is
                // marked uploaded and reported, so both steps still reach the totals set in
                // doWork.
                for (UploadItem uploadItem : (List<UploadItem>) inspection.getImages()) {
                    uploadItem.markUploaded();
                    getProgress().reportProgress(IMAGE_UPLOAD_TYPE, true);
                }
                for (PendingSignature pendingSignature : (List<PendingSignature>) inspection.getSignatures()) {
                    pendingSignature.markUploaded();
                    getProgress().reportProgress(SIGNATURE_UPLOAD_TYPE, true);
                }
                inspection.reset();
            }
        } catch (Throwable th) {
            reportClientError(INSPECTION_UPLOAD_TYPE, th, inspectionContext);
            acquired = false;
        }
        getProgress().reportProgress(INSPECTION_UPLOAD_TYPE, acquired);
    }

    /**
     * Items are InspectionWithEvent pairs; each event is posted on the shared executor and the
     * method waits for all of them.
     */
    private final void uploadEvents(List events) throws InterruptedException {
        if (events.isEmpty()) {
            getProgress().markStepCompleted(EVENT_UPLOAD_TYPE);
            return;
        }
        int size = events.size();
        getProgress().startStep(EVENT_UPLOAD_TYPE, size);
        Semaphore semaphore = new Semaphore(0);
        Iterator it = events.iterator();
        while (it.hasNext()) {
            InspectionWithEvent uid = (InspectionWithEvent) it.next();
            Inspection2 inspection = uid.getInspection();
            getExecutor().submit(() -> {
                uploadEvent(uid.getEvent(), UploadHelpers.toInspection(inspection));
                semaphore.release();
            });
        }
        semaphore.acquire(size);
    }

    /**
     * Each Inspection2 becomes one task on the shared executor, and its image and signature
     * uploads run inside that task.
     */
    private final void uploadInspections(List pendingPhotos) throws InterruptedException {
        if (pendingPhotos.isEmpty()) {
            getProgress().markStepCompleted(INSPECTION_UPLOAD_TYPE);
            return;
        }
        int size = pendingPhotos.size();
        getProgress().startStep(INSPECTION_UPLOAD_TYPE, size);
        Semaphore semaphore = new Semaphore(0);
        Iterator it = pendingPhotos.iterator();
        while (it.hasNext()) {
            Inspection2 inspection = (Inspection2) it.next();

            getExecutor().submit(() -> {
                uploadInspection(inspection);
                semaphore.release();
            });
        }
        semaphore.acquire(size);
    }

    /**
     * Uploads one signature by record id and file, reporting signature-step progress in every
     * outcome and returning whether the server accepted it.
     */
    private final boolean uploadSignature(PendingSignature pendingSignature, Inspection inspection) {
        boolean acquired = false;
        Context.Signature signature = new Context.Signature(inspection, pendingSignature.getLabel());
        try {
            BaseResponse response = client.uploadSignature(pendingSignature.getRecordId(), pendingSignature.getFile());
            if (response.isSuccess()) {
                pendingSignature.markUploaded();
                acquired = true;
            } else {
                reportServerError(SIGNATURE_UPLOAD_TYPE, response, signature);
            }
        } catch (Throwable th) {
            reportClientError(SIGNATURE_UPLOAD_TYPE, th, signature);
        }
        getProgress().reportProgress(SIGNATURE_UPLOAD_TYPE, acquired);
        return acquired;
    }

    /**
     * Same pattern as uploadImages with min(2, size) threads: 3 signatures get 2 threads, and the
     * result is true only if the counter reaches 3.
     */
    private final boolean uploadSignatures(Inspection2 inspection) {
        List signatures = inspection.getSignatures();
        int size = signatures.size();
        if (size == 0) {
            return true;
        }
        Semaphore semaphore = new Semaphore(0);
        AtomicInteger atomicInteger = new AtomicInteger(0);
        ExecutorService newFixedThreadPool = Executors.newFixedThreadPool(Math.min(2, size));
        Iterator iterator = signatures.iterator();
        while (iterator.hasNext()) {
            PendingSignature pendingSignature = (PendingSignature) iterator.next();
            newFixedThreadPool.submit(() -> {
                if (uploadSignature(pendingSignature, UploadHelpers.toInspection(inspection))) {
                    atomicInteger.incrementAndGet();
                }
                semaphore.release();
            });
        }
        try {
            semaphore.acquire(size);
        } catch (InterruptedException unused) {
            newFixedThreadPool.shutdownNow();
            try {
                newFixedThreadPool.awaitTermination(1900, TimeUnit.MILLISECONDS);
            } catch (InterruptedException unused2) {
            }
            Thread.currentThread().interrupt();
        }
        newFixedThreadPool.shutdown();
        if (atomicInteger.get() != size) {
            return false;
        }
        return true;
    }

    /**
     * Launches a coroutine in GlobalScope on the Default dispatcher and returns at once; this
     * worker never awaits or reports its outcome.
     */
    private final void uploadHashChange(long photoRecordId, String path, byte[] bytes, byte[] exifBytes) {
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT,
                (scope, continuation) -> UnexpectedHashChangeUploadLambdaKt.unexpectedHashChangeUploadLambda(
                        photoRecordId, path, bytes, exifBytes, continuation));
    }

    // Failures here are ignored so they never affect the upload result.
    private final void saveImageArchive(UploadItem image) {
        try {
            // Only images whose hash changed are examined, and the archive upload starts only if
            // both the cached EXIF metadata for the record and the EXIF bytes read from the
            // current file exist.
            if (image.hasHashChanged()) {
                CacheEntry cacheEntry = this.model.getDao().getEntry(image.getRecordId());
                byte[] cachedBytes = null;
                if (cacheEntry != null) {
                    cachedBytes = cacheEntry.exifMetadata;
                }
                byte[] readExifBytes = ImageFileUtils.readExifBytes(image.getFile());
                if (cachedBytes != null && readExifBytes != null) {
                    // Passes the inspection id and global id as id and path, with the cached bytes
                    // before the freshly read ones.
                    uploadHashChange(image.getInspectionId(), image.getGlobalId(), cachedBytes, readExifBytes);
                }
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Refreshes one inspection: a failed reply or a missing server inspection is a server error;
     * otherwise the reply is saved to the model before a ready pending form gets its URL built
     * from the inspection id and form payload.
     */
    private final void syncEventStatus(Inspection2 inspection) {
        SyncStep step = SyncStep.EVENT_STATUS_SYNC;
        Inspection inspectionContext = new Inspection(inspection.getInspectionId(), inspection.getCompanyId());

        boolean acquired = false;
        try {
            InspectionDetailResponse status = client.fetchInspectionStatus(inspection.getInspectionId());
            if (!status.isSuccess() || status.getServerInspection() == null) {
                reportServerError(step, status, inspectionContext);
            } else {
                model.saveResponse(status.getServerInspection());

                PendingFormData pendingFileUpload = inspection.getNewEventForm();
                if (pendingFileUpload != null && pendingFileUpload.isReady()) {
                    pendingFileUpload.setResult(client.buildUrl(inspection.getInspectionId(), pendingFileUpload.getPayload()));
                }
                acquired = true;
            }
        } catch (Throwable th) {
            reportClientError(step, th, inspectionContext);
        }
        getProgress().reportProgress(step, acquired);
    }

    /**
     * Sizes the image step from the same list uploadInspections will process, or marks it
     * completed when no image is pending.
     */
    private final void reportImageCount(List inspections) {
        int totalPhotoCount = ItemTotalsCalculator.totalPhotoCount(helpers, inspections);
        if (totalPhotoCount == 0) {
            getProgress().markStepCompleted(IMAGE_UPLOAD_TYPE);
        } else {
            getProgress().startStep(IMAGE_UPLOAD_TYPE, totalPhotoCount);
        }
    }

    /**
     * prepareModel must finish before the pending lists are read; the image and signature steps
     * are started before uploadInspections because its tasks report on them, and status sync runs
     * last, after every inspection task has been waited for.
     */
    @Override
    protected void doWork(AuthResponse authResponse) throws InterruptedException {
        prepareModel();
        uploadEvents(model.getPendingPhotos());
        uploadRoutes(model.getPendingInspections());
        List list = model.getPendingSignatures();
        reportImageCount(list);
        reportSignatureCount(list);
        uploadInspections(list);
        syncEventStatuses();
    }
}
