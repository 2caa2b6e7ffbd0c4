/*
 * Recycler view cell that inflates server_sync_error_cell and shows one ServerSyncError as text.
 * The label view is found once through LabelLookup and then cached, and bind fills it with the
 * message that SyncErrorMessages builds.
 */
package app.inspection.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

import com.galsabex.android.R;
import com.galsabex.android.networking.galsabex.ServerSyncError;

public final class ServerSyncErrorCell extends BaseViewHolder implements CellBinder {
    private final Lazy labelLazy = LazyKt.lazy(new LabelLookup(this));

    public ServerSyncErrorCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.server_sync_error_cell);
    }

    private final TextView getLabel() {
        Object value = this.labelLazy.getValue();
        return (TextView) value;
    }

    @Override
    public void bind(Object obj) {
        // A model that is not a ServerSyncError, including null, is ignored, so the label keeps
        // whatever text it showed before.
        ServerSyncError serverSyncError = (ServerSyncError) (obj instanceof ServerSyncError ? (ServerSyncError) obj : null);
        if (serverSyncError != null) {
            getLabel().setText(SyncErrorMessages.getErrorMessage(serverSyncError));
        }
    }
}
