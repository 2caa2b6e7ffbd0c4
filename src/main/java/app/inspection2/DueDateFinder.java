/*
 * Zero-argument function that returns the due date TextView, found by id in the holder's item
 * view; each invoke repeats the lookup and cast.
 */
package app.inspection2;

import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.galsabex.android.R;

final class DueDateFinder extends Lambda implements Function0 {
    final InspectionCellHolder holder;

    DueDateFinder(InspectionCellHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.holder.itemView.findViewById(R.id.dueDate);
    }
}
