package app.uploadsummary;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import app.photo.LocalDate2;

/**
 * Shows one summary row and reports its date when the row is tapped.
 */
public final class SummaryViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener {
    private DateClickListener listener;
    private LocalDate2 selectedDate;
    /**
     * Labels are looked up once per holder and reused across binds.
     */
    private final i6.h_2 dateLabelLazy = i6.i_2.a(new DateLabelLookup(this));
    private final i6.h_2 firstTimeLabelLazy = i6.i_2.a(new FirstTimeLabelLookup(this));
    private final i6.h_2 followUpLabelLazy = i6.i_2.a(new FollowUpLabelLookup(this));

    public SummaryViewHolder(ViewGroup viewGroup) {
        super(viewGroup, R.layout.upload_records_summary_cell);
        u6.n_2.f(viewGroup, "parent");
    }

    private final TextView getDateLabel() {
        Object object = this.dateLabelLazy.getValue();
        u6.n_2.e(object, "<get-dateLabel>(...)");
        return (TextView)object;
    }

    private final TextView getFirstTimeLabel() {
        Object object = this.firstTimeLabelLazy.getValue();
        u6.n_2.e(object, "<get-firstTimeLabel>(...)");
        return (TextView)object;
    }

    private final TextView getFollowUpLabel() {
        Object object = this.followUpLabelLazy.getValue();
        u6.n_2.e(object, "<get-followUpLabel>(...)");
        return (TextView)object;
    }

    public final void setListener(DateClickListener dateClickListener) {
        this.listener = dateClickListener;
    }

    /**
     * Models that are not SummaryItem are ignored, leaving the old text and date in place.
     */
    @Override
    public void bind(Object object) {
        u6.n_2.f(object, "model");
        SummaryItem summaryItem = object instanceof SummaryItem ? (SummaryItem)object : null;
        if (summaryItem == null) {
            return;
        }
        this.itemView.setOnClickListener(this);
        this.selectedDate = summaryItem.getDate();
        // Shown as, for example, "Mar 07, 2024", with open as "(3) Open" and follow-up as "(1)
        // Follow-Up".
        this.getDateLabel().setText(summaryItem.getDate().format2("MMM dd, yyyy"));
        this.getFirstTimeLabel().setText("(" + summaryItem.getOpenCount() + ") Open");
        this.getFollowUpLabel().setText("(" + summaryItem.getFollowUpCount() + ") Follow-Up");
    }

    /**
     * Clicks before the first bind or with no listener do nothing.
     */
    @Override
    public void onClick(View view) {
        LocalDate2 localDate2 = this.selectedDate;
        if (localDate2 == null) {
            return;
        }
        DateClickListener dateClickListener = this.listener;
        if (dateClickListener != null) {
            dateClickListener.onDateClick(localDate2);
        }
    }
}
