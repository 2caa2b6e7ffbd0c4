/*
 * Displays one MileageRecord in a list row and reports taps on it. bind copies the record's date
 * and three decimal readings into four labels that are resolved lazily on first use, and keeps the
 * date; clicks and context-menu requests then report that date to the RecordRowListener that
 * MileageRecordsAdapter installs after creating the holder.
 */
package app.mileage;

import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import app.photo.LocalDate2;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.MileageRecord;

import java.math.BigDecimal;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class MileageRecordViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener, View.OnCreateContextMenuListener {

    private final Lazy dateValueLabel = LazyKt.lazy(new DateValueLabelProvider(this));

    private final Lazy mileageValueLabel = LazyKt.lazy(new MileageValueLabelProvider(this));

    private final Lazy odoStartValueLabel = LazyKt.lazy(new OdoStartLabelProvider(this));

    private final Lazy odoEndValueLabel = LazyKt.lazy(new OdoEndLabelProvider(this));

    /**
     * Null until the first successful bind; clicks and context menus do nothing while it is null.
     */
    private LocalDate2 selectedDate;

    /**
     * Optional; while unset, clicks report nothing and the context menu item is still added.
     */
    private RecordRowListener listener;

    public MileageRecordViewHolder(ViewGroup parent) {
        super(parent, R.layout.mileage_record_cell);
        // The holder handles its own row clicks and context menu, so both listeners are set once
        // here rather than on every bind.
        itemView.setOnClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
    }

    private final TextView getDateValueLabel() {
        Object value = dateValueLabel.getValue();
        return (TextView)value;
    }

    private final TextView getMileageValueLabel() {
        Object value = mileageValueLabel.getValue();
        return (TextView)value;
    }

    private final TextView getOdoEndValueLabel() {
        Object value = odoEndValueLabel.getValue();
        return (TextView)value;
    }

    private final TextView getOdoStartValueLabel() {
        Object value = odoStartValueLabel.getValue();
        return (TextView)value;
    }

    public final void setListener(RecordRowListener listener2) {
        listener = listener2;
    }

    @Override
    public void bind(Object model) {
        // Models of any other type are ignored, and the holder keeps whatever the previous bind
        // showed, including its stored date.
        MileageRecord mileageRecord = (model instanceof MileageRecord ? (MileageRecord)model : null);
        if (mileageRecord == null) {
            return;
        }
        selectedDate = mileageRecord.getDate();
        getDateValueLabel().setText(mileageRecord.getDate().format2("MMM d, yyyy"));
        TextView textView = getMileageValueLabel();
        Object bigDecimal = mileageRecord.getDistance();
        Object label;
        // toPlainString avoids exponent notation, so a distance held as 1E+3 shows as "1000"; a
        // null distance passes null to setText, which leaves the label empty.
        if ((label = bigDecimal) != null) {
            label = ((BigDecimal)bigDecimal).toPlainString();
        }
        textView.setText((CharSequence)label);
        TextView textView2 = getOdoStartValueLabel();
        Object start = mileageRecord.getOdometerStart();
        if ((label = start) != null) {
            label = ((BigDecimal)start).toPlainString();
        }
        textView2.setText((CharSequence)label);
        TextView textView3 = getOdoEndValueLabel();
        Object endLabelx = mileageRecord.getOdometerEnd();
        if ((label = endLabelx) != null) {
            label = ((BigDecimal)endLabelx).toPlainString();
        }
        textView3.setText((CharSequence)label);
    }

    @Override
    public void onClick(View view) {
        LocalDate2 localDate2;
        if ((localDate2 = selectedDate) == null) {
            return;
        }
        RecordRowListener rowListener;
        if ((rowListener = listener) != null) {
            rowListener.onRecordClicked(localDate2);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        LocalDate2 localDate2;
        if ((localDate2 = selectedDate) == null) {
            return;
        }
        // Item id 0 is handled as "delete" by the hosting fragment
        menu.add(0, 0, 0, "Delete record for " + getDateValueLabel().getText());
        // The listener is told after the menu item is added, so the host learns which date the
        // menu refers to before the user can pick Delete.
        RecordRowListener rowListener;
        if ((rowListener = listener) != null) {
            rowListener.onRecordLongPressed(localDate2);
        }
    }
}
