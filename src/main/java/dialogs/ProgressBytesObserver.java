/*
 * Updates FileDownloadDialog's progress bar and size label each time the progress value changes.
 */
package dialogs;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProgressBytesObserver extends Lambda implements Function1 {
    final FileDownloadDialog this$0;

    ProgressBytesObserver(FileDownloadDialog fileDownloadDialog) {
        super(1);
        this.this$0 = fileDownloadDialog;
    }

    public final void updateProgress(Integer num) {
        ProgressBar progressBarOf = FileDownloadDialog.progressBarOf(this.this$0);
        if (progressBarOf != null) {
            // A null value is shown as 0.
            progressBarOf.setProgress(num != null ? num.intValue() : 0);
        }
        TextView textViewProgressLabelOf = FileDownloadDialog.progressLabelOf(this.this$0);
        if (textViewProgressLabelOf != null) {
            // The label uses integer division by 1024, so 5000 shows "4 KB" and anything below
            // 1024 shows "0 KB".
            textViewProgressLabelOf.setText(String.valueOf((num != null ? num.intValue() : 0) / 1024) + " KB");
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Values must be Integer or null. Unit is returned because the caller expects a Kotlin
        // function result.
        updateProgress((Integer) obj);
        return Unit.INSTANCE;
    }
}
