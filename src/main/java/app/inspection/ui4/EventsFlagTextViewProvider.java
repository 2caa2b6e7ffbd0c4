/*
 * Finds the textView TextView inside an EventsOnlyFlagCell's item view. That cell passes an
 * instance to LazyKt.lazy and reads the result through getTextView.
 */
package app.inspection.ui4;

import android.widget.TextView;

import com.galsabex.android.R;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class EventsFlagTextViewProvider extends Lambda<TextView> implements Producer<TextView> {
    final EventsOnlyFlagCell cell;

    EventsFlagTextViewProvider(EventsOnlyFlagCell eventsOnlyFlagCell) {
        super(0);
        this.cell = eventsOnlyFlagCell;
    }

    @Override
    public final TextView create() {
        return (TextView) this.cell.itemView.findViewById(R.id.textView);
    }
}
