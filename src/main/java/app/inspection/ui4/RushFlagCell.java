/*
 * Flag cell whose content comes entirely from rush_flag_cell. bind throws on a null model and
 * otherwise ignores it, so every bound row looks the same.
 */
package app.inspection.ui4;

import android.view.ViewGroup;

import com.galsabex.android.R;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.labels.BaseViewHolder;

public final class RushFlagCell extends BaseViewHolder implements CellBinder {
    public RushFlagCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.rush_flag_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    @Override
    public void bind(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
    }
}
