/*
 * Finder for InspectionCellHolder's lazy workCode field: on first access it looks up the
 * R.id.workCode TextView in the cell's item view.
 */
package app.inspection2;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkCodeLookup extends Lambda implements Function0 {
    final InspectionCellHolder cell;

    WorkCodeLookup(InspectionCellHolder cell) {
        super(0);
        this.cell = cell;
    }

    @Override
    public final TextView invoke() {
        return (TextView) cell.itemView.findViewById(R.id.workCode);
    }
}
