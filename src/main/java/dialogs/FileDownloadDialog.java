/*
 * Shows the progress of a file download held in the activity-scoped DownloadViewModel. onCreate
 * subscribes three observers, for the amount received, the total size and the download state, and
 * they push values into the progress bar, size label and status label. The observers reach those
 * views through the public static accessors, which return null while the fragment has no view.
 * onCreateView sets the title from the model's file type and makes the dialog non-cancelable, so
 * the user's only control is the cancel button, which asks the model to cancel.
 */
package dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.media.viewmodel.AttachmentFileType;
import app.media.viewmodel.CompanyPhotoFileType;
import app.media.viewmodel.DownloadFileType;
import app.media.viewmodel.DownloadViewModel;

import com.galsabex.android.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import com.galsabex.android.activities.FunctionObserver;

public final class FileDownloadDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Resolved on the first getViewModel() call, which requires the fragment to be attached to an
     * activity, and cached afterwards.
     */
    private final Lazy viewModel = LazyKt.lazy(new DownloadViewModelLookup(this));

    /**
     * These static accessors let the separate observer classes reach the private view lookups and
     * the model.
     */
    public static final ProgressBar progressBarOf(FileDownloadDialog fileDownloadDialog) {
        return fileDownloadDialog.findProgressBar();
    }

    public static final TextView progressLabelOf(FileDownloadDialog fileDownloadDialog) {
        return fileDownloadDialog.findProgressLabel();
    }

    public static final TextView statusLabelOf(FileDownloadDialog fileDownloadDialog) {
        return fileDownloadDialog.findStatusLabel();
    }

    public static final DownloadViewModel viewModelOf(FileDownloadDialog fileDownloadDialog) {
        return fileDownloadDialog.getViewModel();
    }

    private final ProgressBar findProgressBar() {
        View view = getView();
        if (view != null) {
            return (ProgressBar) view.findViewById(R.id.progressBar);
        }
        return null;
    }

    private final TextView findProgressLabel() {
        View view = getView();
        if (view != null) {
            return (TextView) view.findViewById(R.id.progressLabel);
        }
        return null;
    }

    private final TextView findStatusLabel() {
        View view = getView();
        if (view != null) {
            return (TextView) view.findViewById(R.id.statusLabel);
        }
        return null;
    }

    private final DownloadViewModel getViewModel() {
        return (DownloadViewModel) this.viewModel.getValue();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Integer numValueOf = v != null ? Integer.valueOf(v.getId()) : null;
        if (numValueOf != null && numValueOf.intValue() == R.id.cancelButton) {
            // Only forwards the request to the model and does not dismiss the dialog here.
            getViewModel().cancel();
        }
    }

    @Override // androidx.fragment.app.Fragment
    @SuppressLint({"SetTextI18n"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observers are tied to the fragment's lifecycle rather than its view, so they persist
        // across view recreation. Each update finds its view again and skips the update when there
        // is none.
        getViewModel().getProgressData().observe(this, new FunctionObserver(new ProgressBytesObserver(this)));
        getViewModel().getTotalSizeData().observe(this, new FunctionObserver(new ProgressMaxObserver(this)));
        getViewModel().getStateData().observe(this, new FunctionObserver(new StatusTextObserver(this)));
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int i;
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(R.layout.file_download_dialog_fragment, container, false);
        ((Button) inflate.findViewById(R.id.cancelButton)).setOnClickListener(this);
        // A null file type leaves the layout's default title, and an unrecognised subtype throws
        // NoWhenBranchMatchedException.
        DownloadFileType fileType = getViewModel().getFileType();
        if (fileType != null) {
            TextView textView = (TextView) inflate.findViewById(R.id.title);
            if (textView != null) {
                if (fileType instanceof AttachmentFileType) {
                    i = R.string.attachment_download;
                } else {
                    if (!(fileType instanceof CompanyPhotoFileType)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    i = R.string.company_property_photo_download;
                }
                textView.setText(i);
            }
        }
        // Back presses and outside touches cannot close the dialog.
        setCancelable(false);
        return inflate;
    }
}
