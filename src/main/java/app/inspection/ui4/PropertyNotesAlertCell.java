/*
 * Alert cell whose whole content comes from property_notes_alert_cell. bind throws on a null model
 * but otherwise ignores it, so binding never changes what is shown.
 */
package app.inspection.ui4;

import android.view.ViewGroup;

import com.galsabex.android.R;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.labels.BaseViewHolder;

public final class PropertyNotesAlertCell extends BaseViewHolder implements CellBinder {
    public PropertyNotesAlertCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.property_notes_alert_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    @Override
    public void bind(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
    }
}
