/*
 * Lazy initializer that returns the upload-time TextView from the holder's row, run at most once
 * per holder through its Lazy field.
 */
package app.inspection.ui2;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UploadedAtLookup extends Lambda implements Function0 {
    final EventCellViewHolder owner;

    UploadedAtLookup(EventCellViewHolder eventCellViewHolder) {
        super(0);
        this.owner = eventCellViewHolder;
    }

    @Override
    public final TextView invoke() {
        // A missing id gives null, which getUploadedAtView rejects.
        return this.owner.itemView.findViewById(com.galsabex.android.R.id.uploadedAtValue);
    }
}
