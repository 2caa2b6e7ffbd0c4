package app.inspection2;

import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.galsabex.android.R;

/**
 * Lazy lookup of the status icon image in the cell's item view.
 */
final class StatusIconFinder extends Lambda implements Function0 {
    final InspectionCellHolder holder;

    StatusIconFinder(InspectionCellHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final ImageView invoke() {
        return (ImageView) this.holder.itemView.findViewById(R.id.statusIcon);
    }
}
