/*
 * Deferred lookup of the label TextView inside a ServerSyncErrorCell's item view; the cell keeps
 * it in a Lazy, so findViewById runs only on first use.
 */
package app.inspection.ui;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.galsabex.android.R;

final class LabelLookup extends Lambda implements Function0 {
    final ServerSyncErrorCell cell;

    LabelLookup(ServerSyncErrorCell serverSyncErrorCell) {
        super(0);
        this.cell = serverSyncErrorCell;
    }

    @Override
    public final TextView invoke() {
        return this.cell.itemView.findViewById(R.id.label);
    }
}
