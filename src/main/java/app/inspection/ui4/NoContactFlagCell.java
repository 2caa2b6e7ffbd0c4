/*
 * Fixed flag cell built from no_contact_flag_cell. bind only throws on a null model and reads
 * nothing from it, so the layout alone supplies the content.
 */
package app.inspection.ui4;

import android.view.ViewGroup;

import com.galsabex.android.R;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.labels.BaseViewHolder;

public final class NoContactFlagCell extends BaseViewHolder implements CellBinder {
    public NoContactFlagCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.no_contact_flag_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    @Override
    public void bind(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
    }
}
