/*
 * Returns the TextView with id createdByValue from the held EventCellViewHolder's itemView, and
 * runs a new findViewById search on every invoke.
 */
package app.inspection.ui2;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CreatedByViewProvider extends Lambda implements Function0 {
    final EventCellViewHolder holder;

    CreatedByViewProvider(EventCellViewHolder eventCellViewHolder) {
        super(0);
        this.holder = eventCellViewHolder;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.holder.itemView.findViewById(R.id.createdByValue);
    }
}
