/*
 * Shows one summary row. bind reads a SummaryItem, remembers its date and fills the date label and
 * the two count labels. A click on the row passes the remembered date to the listener that
 * SummaryAdapter set. The three TextViews are found lazily, once per holder, and reused across
 * rebinds of the recycled holder.
 */
package app.uploadsummary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import app.photo.LocalDate2;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SummaryViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener {
    private DateClickListener listener;
    private LocalDate2 selectedDate;
    /**
     * Each lookup holds this holder and runs findViewById against its itemView only the first time
     * the label is read.
     */
    private final Lazy dateLabelLazy = LazyKt.lazy(new DateLabelLookup(this));
    private final Lazy firstTimeLabelLazy = LazyKt.lazy(new FirstTimeLabelLookup(this));
    private final Lazy followUpLabelLazy = LazyKt.lazy(new FollowUpLabelLookup(this));

    public SummaryViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.upload_records_summary_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    private final TextView getDateLabel() {
        Object object = this.dateLabelLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(object, "<get-dateLabel>(...)");
        return (TextView)object;
    }

    private final TextView getFirstTimeLabel() {
        Object object = this.firstTimeLabelLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(object, "<get-firstTimeLabel>(...)");
        return (TextView)object;
    }

    private final TextView getFollowUpLabel() {
        Object object = this.followUpLabelLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(object, "<get-followUpLabel>(...)");
        return (TextView)object;
    }

    public final void setListener(DateClickListener dateClickListener) {
        this.listener = dateClickListener;
    }

    @Override
    public void bind(Object object) {
        Intrinsics.checkNotNullParameter(object, "model");
        // Models of any other type are ignored, so the row keeps its previous text, date and click
        // handler.
        SummaryItem summaryItem = object instanceof SummaryItem ? (SummaryItem)object : null;
        if (summaryItem == null) {
            return;
        }
        this.itemView.setOnClickListener(this);
        this.selectedDate = summaryItem.getDate();
        this.getDateLabel().setText(summaryItem.getDate().format2("MMM dd, yyyy"));
        // An open count of 3 produces the text "(3) Open", and a follow-up count of 0 produces
        // "(0) Follow-Up".
        this.getFirstTimeLabel().setText("(" + summaryItem.getOpenCount() + ") Open");
        this.getFollowUpLabel().setText("(" + summaryItem.getFollowUpCount() + ") Follow-Up");
    }

    @Override
    public void onClick(View view) {
        LocalDate2 localDate2 = this.selectedDate;
        // A click before any successful bind has no date and does nothing. Without a listener the
        // click is also dropped.
        if (localDate2 == null) {
            return;
        }
        DateClickListener dateClickListener = this.listener;
        if (dateClickListener != null) {
            dateClickListener.onDateClick(localDate2);
        }
    }
}
