/*
 * Runs one file download at a time on a worker thread and exposes its state, progress and total
 * size as LiveData. startDownload is called on the main thread. It resets progress and size, then
 * starts a thread that authenticates and downloads through the given client. The run ends by
 * posting COMPLETED or, on an exception, ERROR. Every state from the worker goes through
 * postState, which applies it on the main looper and drops it once cancel or a newer run has
 * replaced activeRun. The view model itself is the progress listener handed to the client.
 */
package app.media.viewmodel;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;
import app.errors.ApiException;
import app.errors.AuthenticationException;
import app.errors.ConnectionException;
import app.errors.DownloadException;
import app.errors.HashMismatchException;
import app.errors.InternalClientException;
import app.inspection.AuthResponse;
import app.sync.ProgressListener;

public final class DownloadViewModel extends ViewModel implements ProgressListener {

    private String fileName;
    private final MutableLiveData<DownloadState> stateData;
    /**
     * Keeps the last failure that was shown with ERROR; a new start does not clear it.
     */
    private Exception error;
    private final MutableLiveData<Integer> totalSizeData;
    /**
     * Set while a run is in progress, and a non-null value makes startDownload ignore new
     * requests. cancel does not clear it, so a cancelled run still blocks a new start until its
     * thread ends.
     */
    private Thread worker;
    // The worker whose states may still be shown; read and written on the main thread only.
    private Thread activeRun;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadFileType fileType;
    private final MutableLiveData<Integer> progressData;

    public DownloadViewModel() {
        this.stateData = new MutableLiveData<>();
        this.totalSizeData = new MutableLiveData<>();
        this.progressData = new MutableLiveData<>();
        // Uses postValue, so the initial CANCELLED is applied later on the main thread rather than
        // during construction.
        this.stateData.postValue(DownloadState.CANCELLED);
    }

    private final void checkAuthentication(AttachmentDownloader client) throws AuthenticationException, ConnectionException, InternalClientException, ApiException {
        postState(DownloadState.AUTHENTICATING, null);
        AuthResponse response = client.authenticate();
        // A failed login becomes an AuthenticationException, which runDownload turns into an ERROR
        // state instead of downloading.
        if (!response.isSuccess()) {
            throw new AuthenticationException(response);
        }

    }

    private final void downloadFile(AttachmentDownloader client, DownloadFileType fileType) throws ConnectionException, DownloadException, HashMismatchException {
        postState(DownloadState.DOWNLOADING, null);
        // Only the two known subtypes are fetched; any other file type downloads nothing, and the
        // run still ends in COMPLETED.
        if (fileType instanceof AttachmentFileType) {
            AttachmentFileType attachmentFileType = (AttachmentFileType) fileType;
            client.downloadAttachment(attachmentFileType.getAttachment().getId(), attachmentFileType.getAttachment().getFile(), attachmentFileType.getAttachment().getFormat(), this);
        } else if (fileType instanceof CompanyPhotoFileType) {
            CompanyPhotoFileType companyPhotoFileType = (CompanyPhotoFileType) fileType;
            client.downloadCompanyPhoto(companyPhotoFileType.getPhoto().getGlobalId(), companyPhotoFileType.getPhoto().getFile(), companyPhotoFileType.getPhoto().getImageFileHash(), this);
        }
    }

    // Applies the state on the main thread, and only while the calling worker is still the active run.
    private void postState(DownloadState state, Exception e) {
        Thread run = Thread.currentThread();
        this.mainHandler.post(() -> {
            if (this.activeRun == run) {
                if (e != null) {
                    this.error = e;
                }
                this.stateData.setValue(state);
            }
        });
    }

    private static final void runDownload(DownloadViewModel this$0, AttachmentDownloader client, DownloadFileType fileType) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(client, "$client");
        Intrinsics.checkNotNullParameter(fileType, "$fileType");
        try {
            this$0.checkAuthentication(client);
            this$0.downloadFile(client, fileType);
            // Cleared before COMPLETED is posted, so a startDownload reacting to that state is not
            // rejected.
            this$0.worker = null;
            this$0.postState(DownloadState.COMPLETED, null);
        } catch (Exception e) {
            // Cleared even on failure, and before the end state is posted, so that a startDownload
            // answering it (the retry after a login) can run.
            this$0.worker = null;
            // After a cancel, the interrupt usually surfaces as an exception; postState drops it
            // for a cancelled run, so it does not show as ERROR.
            this$0.postState(DownloadState.ERROR, e);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancel();
    }

    public final void cancel() {
        // Cleared first, so postState discards any state the worker posts from here on.
        this.activeRun = null;
        this.stateData.setValue(DownloadState.CANCELLED);
        Thread worker = this.worker;
        if (worker != null) {
            // The worker keeps running until the client call returns or throws.
            worker.interrupt();
        }
    }

    public final String getFileName() {
        return this.fileName;
    }

    public final Exception getError() {
        return this.error;
    }

    public final DownloadFileType getFileType() {
        return this.fileType;
    }

    public final MutableLiveData<Integer> getTotalSizeData() {
        return this.totalSizeData;
    }

    public final MutableLiveData<DownloadState> getStateData() {
        return this.stateData;
    }

    @Override
    public void onProgress(int progress) {
        // The client may call this off the main thread, so postValue is used.
        this.progressData.postValue(progress);
    }

    public final MutableLiveData<Integer> getProgressData() {
        return this.progressData;
    }

    public final void startDownload(AttachmentDownloader client, DownloadFileType fileType) {
        Intrinsics.checkNotNullParameter(client, "client");
        Intrinsics.checkNotNullParameter(fileType, "fileType");
        if (this.worker != null) {
            return;
        }

        this.fileType = fileType;
        this.fileName = fileType.getFileName();
        // setValue requires the main thread; progress restarts at 0 and the total comes from the
        // file type.
        this.progressData.setValue(0);
        this.totalSizeData.setValue(fileType.getFileSize());
        this.stateData.setValue(DownloadState.AUTHENTICATING);

        Thread thread = new Thread(() -> runDownload(this, client, fileType));
        // worker and activeRun point to the same thread until the run ends or is cancelled.
        this.worker = thread;
        this.activeRun = thread;
        thread.start();
    }
}
