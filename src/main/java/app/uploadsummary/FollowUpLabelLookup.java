/*
 * Deferred lookup of a summary cell's follow-up count TextView. SummaryViewHolder wraps it in a
 * lazy, so findViewById runs only on first use.
 */
package app.uploadsummary;

import android.widget.TextView;

import com.galsabex.android.R;
import kotlin.jvm.internal.Lambda;

final class FollowUpLabelLookup extends Lambda implements t6.a_2 {
    final SummaryViewHolder cell;

    FollowUpLabelLookup(SummaryViewHolder summaryViewHolder) {
        super(0);
        this.cell = summaryViewHolder;
    }

    @Override
    public final TextView b() {
        return (TextView)this.cell.itemView.findViewById(R.id.followUpLabel);
    }
}
