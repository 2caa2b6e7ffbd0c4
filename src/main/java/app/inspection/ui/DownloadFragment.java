/*
 * Displays progress for a download sync by filling in the hooks of SyncProgressFragment. It
 * obtains one service launcher from DownloadServiceLauncher.Companion when the fragment is
 * constructed. It maps each download step to a progress view, and it builds the finish summary
 * from the completed count of the INSPECTION_DOWNLOAD step. A sync is started by a plain startSync
 * call.
 */
package app.inspection.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.sync.DownloadServiceLauncher;
import app.sync.ProgressState;

import com.galsabex.android.R;

import sync.SyncProgress;
import sync.SyncService;
import sync.SyncStep;

public final class DownloadFragment extends SyncProgressFragment {
    /**
     * Shared factory, built with a null marker, that creates new instances of this fragment.
     */
    public static final DownloadFragmentFactory Companion = new DownloadFragmentFactory(null);
    /**
     * Fetched once per fragment and cast to DownloadServiceLauncher. The base class binds and
     * unbinds it through getSyncService.
     */
    private final DownloadServiceLauncher syncService = (DownloadServiceLauncher) DownloadServiceLauncher.Companion.getInstance();

    @Override
    public DownloadServiceLauncher getSyncService() {
        return this.syncService;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Passing false inflates the layout without attaching it to the container, because the
        // fragment framework attaches the returned view itself.
        return layoutInflater.inflate(R.layout.download_fragment, viewGroup, false);
    }

    @Override
    protected int getProgressViewId(SyncStep syncStep) {
        int i;
        // Any step not listed here, such as an upload step, throws IllegalStateException.
        // SyncProgressFragment.updateProgressViews catches that and skips the step.
        switch (syncStep) {
            case AUTHENTICATION:
                i = R.id.authenticationProgressView;
                break;
            case LABEL_DOWNLOAD:
                i = R.id.labelDownloadProgressView;
                break;
            case LABEL_GROUPS_DOWNLOAD:
                i = R.id.labelGroupsDownloadProgressView;
                break;
            case ROUTE_DOWNLOAD:
                i = R.id.routeDownloadProgressView;
                break;
            case INSPECTION_LIST_DOWNLOAD:
                i = R.id.inspectionListDownloadProgressView;
                break;
            case INSPECTION_DOWNLOAD:
                i = R.id.inspectionsDownloadProgressView;
                break;
            case FORM_DOWNLOAD:
                i = R.id.formsDownloadProgressView;
                break;
            case FORM_DATA_DOWNLOAD:
                i = R.id.formDataDownloadProgressView;
                break;
            case ATTACHMENT_DOWNLOAD:
                i = R.id.attachmentDownloadProgressView;
                break;
            case VERIFIED_PHOTO_DOWNLOAD:
                i = R.id.verifiedPhotoDownloadProgressView;
                break;
            case GEOCODING:
                i = R.id.geocodingProgressView;
                break;
            default:
                throw new IllegalStateException("Unhandled server sync step.");
        }
        return i;
    }

    @Override
    protected String buildSummaryText(SyncProgress syncProgress) {
        String str;
        // Only the inspection step is counted. If the map has no entry for it, the count stays 0.
        ProgressState progressState = (ProgressState) syncProgress.getStepProgress().get(SyncStep.INSPECTION_DOWNLOAD);
        int i = 0;
        if (progressState != null) {
            i = progressState.getCompleted();
        }
        // For example, 3 completed gives "Successfully downloaded 3 inspections. ", 1 gives "...1
        // inspection. ", and 0 gives the no-inspections text. Every result ends with a space.
        if (i > 0) {
            StringBuilder builder = new StringBuilder();
            builder.append("Successfully downloaded ").append(i).append(" inspection");
            if (i > 1) {
                str = "s. ";
            } else {
                str = ". ";
            }
            builder.append(str);
            return builder.toString();
        }
        return "No inspections to download! ";
    }

    @Override
    protected void startSyncService(SyncService service) {
        // Called by the base class on first bind, on retry, and after a successful re-login. For
        // the last two, stopSync has already been called.
        service.startSync();
    }
}
