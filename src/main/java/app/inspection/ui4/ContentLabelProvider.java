/*
 * Finds the contentLabel TextView inside an InfoCell's item view. InfoCell passes an instance to
 * LazyKt.lazy for its content label.
 */
package app.inspection.ui4;

import android.widget.TextView;

import com.galsabex.android.R;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class ContentLabelProvider extends Lambda<TextView> implements Producer<TextView> {
    final InfoCell cell;

    ContentLabelProvider(InfoCell infoCell) {
        super(0);
        this.cell = infoCell;
    }

    @Override
    public final TextView create() {
        return (TextView) this.cell.itemView.findViewById(R.id.contentLabel);
    }
}
