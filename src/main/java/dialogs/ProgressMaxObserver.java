/*
 * Sets FileDownloadDialog's progress bar maximum each time the total size changes, and skips the
 * update when the dialog has no view.
 */
package dialogs;

import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ProgressMaxObserver extends Lambda implements Function1 {
    final FileDownloadDialog this$0;

    ProgressMaxObserver(FileDownloadDialog fileDownloadDialog) {
        super(1);
        this.this$0 = fileDownloadDialog;
    }

    public final void updateMax(Integer num) {
        ProgressBar progressBarOf = FileDownloadDialog.progressBarOf(this.this$0);
        if (progressBarOf != null) {
            // A null total sets the maximum to 0.
            progressBarOf.setMax(num != null ? num.intValue() : 0);
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Values must be Integer or null.
        updateMax((Integer) obj);
        return Unit.INSTANCE;
    }
}
