/*
 * Supplies the lazy initializer for FileDownloadDialog's view model. It fetches the
 * DownloadViewModel scoped to the dialog's host activity, so the dialog shares state with anything
 * else in that activity that uses the model.
 */
package dialogs;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.media.viewmodel.DownloadViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DownloadViewModelLookup extends Lambda implements Function0 {
    final FileDownloadDialog this$0;

    DownloadViewModelLookup(FileDownloadDialog fileDownloadDialog) {
        super(0);
        this.this$0 = fileDownloadDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final DownloadViewModel invoke() {
        FragmentActivity activity = this.this$0.getActivity();
        if (activity != null) {
            DownloadViewModel downloadViewModel = (DownloadViewModel) new ViewModelProvider(activity).get(DownloadViewModel.class);
            if (downloadViewModel != null) {
                return downloadViewModel;
            }
        }
        // Reached when the dialog is not attached to an activity. The checked Exception is then
        // thrown unchecked through rethrow.
        throw rethrow(new Exception("Can't find AttachmentDownloadViewModel on activity " + this.this$0.getActivity()));
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The generic cast is not checked at run time, so the original exception propagates
        // unchanged to the caller of invoke.
        throw (T) thrown;
    }
}
