/*
 * Lazy initializer that finds the status TextView in the holder's row. EventCellViewHolder's Lazy
 * field runs it once, on first access.
 */
package app.inspection.ui2;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatusValueLookup extends Lambda implements Function0 {
    final EventCellViewHolder owner;

    StatusValueLookup(EventCellViewHolder eventCellViewHolder) {
        super(0);
        this.owner = eventCellViewHolder;
    }

    @Override
    public final TextView invoke() {
        // Returns null if the id is absent; the holder's getter turns that into an exception.
        return this.owner.itemView.findViewById(com.galsabex.android.R.id.statusValue);
    }
}
