/*
 * Turns each download state from the view model into the status label text of FileDownloadDialog.
 */
package dialogs;

import android.widget.TextView;

import app.media.viewmodel.DownloadState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class StatusTextObserver extends Lambda implements Function1 {
    final FileDownloadDialog this$0;

    StatusTextObserver(FileDownloadDialog fileDownloadDialog) {
        super(1);
        this.this$0 = fileDownloadDialog;
    }

    public final void updateStatus(DownloadState downloadState) {
        TextView textViewStatusLabelOf = FileDownloadDialog.statusLabelOf(this.this$0);
        if (textViewStatusLabelOf != null) {
            String status = null;
            // The null check is needed because a Java switch on a null enum throws.
            if (downloadState != null) {
                switch (downloadState) {
                    case AUTHENTICATING:
                        status = "Authenticating...";
                        break;
                    case DOWNLOADING:
                        // The file name is read from the model at the moment the state changes.
                        status = "Downloading " + FileDownloadDialog.viewModelOf(this.this$0).getFileName();
                        break;
                    // Every other state, and null, leaves status null, which clears the label.
                    default:
                        break;
                }
            }
            textViewStatusLabelOf.setText(status);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Values must be DownloadState or null.
        updateStatus((DownloadState) obj);
        return Unit.INSTANCE;
    }
}
