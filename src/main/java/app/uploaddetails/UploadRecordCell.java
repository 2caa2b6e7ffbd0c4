/*
 * The row view for one InspectionUploadRecord. bind fills six labels: address, order number, photo
 * count, price, and the completion and upload times. Each label is looked up by id through its own
 * lookup class and cached by a lazy on first access, so findViewById runs at most once per label
 * per cell.
 */
package app.uploaddetails;

import android.view.ViewGroup;
import android.widget.TextView;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionUploadRecord;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class UploadRecordCell extends BaseViewHolder implements CellBinder {
    public static final ViewHolderCompanion Companion = new ViewHolderCompanion(null);
    /**
     * Shared by all cells; the pattern renders 15:07 on the fifth of a month as "dd" 05, hour 3
     * and "PM", and the US locale keeps month names and AM/PM in English whatever the device
     * language.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd h:mma",
            Locale.US);
    private final Lazy addressLabel = LazyKt.lazy(new AddressLabelLookup(this));
    private final Lazy orderNumberLabel = LazyKt.lazy(new OrderNumberLabelLookup(this));
    private final Lazy photosLabel = LazyKt.lazy(new PhotosLabelLookup(this));
    private final Lazy priceLabel = LazyKt.lazy(new PriceLabelLookup(this));
    private final Lazy completedLabel = LazyKt.lazy(new CompletedLabelLookup(this));
    private final Lazy uploadedLabel = LazyKt.lazy(new UploadedLabelLookup(this));

    public UploadRecordCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.upload_record_details_cell);
    }

    private final TextView getAddressValueLabel() {
        Object value = addressLabel.getValue();
        return (TextView) value;
    }

    private final TextView getCompletedValueLabel() {
        Object value = completedLabel.getValue();
        return (TextView) value;
    }

    private final TextView getOrderNumberValueLabel() {
        Object value = orderNumberLabel.getValue();
        return (TextView) value;
    }

    private final TextView getPhotosValueLabel() {
        Object value = photosLabel.getValue();
        return (TextView) value;
    }

    private final TextView getPriceValueLabel() {
        Object value = priceLabel.getValue();
        return (TextView) value;
    }

    private final TextView getUploadedValueLabel() {
        Object value = uploadedLabel.getValue();
        return (TextView) value;
    }

    @Override
    public void bind(Object obj) {
        InspectionUploadRecord record = obj instanceof InspectionUploadRecord
                ? (InspectionUploadRecord) obj : null;
        // Anything other than an InspectionUploadRecord, null included, leaves the labels showing
        // what they held before.
        if (record == null) {
            return;
        }
        getAddressValueLabel().setText(record.getFullAddress());
        getOrderNumberValueLabel().setText(record.getOrderNumber());
        // String.valueOf turns the count into text first, so a count of 12 is shown as "12".
        getPhotosValueLabel().setText(String.valueOf(record.getPhotoCount()));
        getPriceValueLabel().setText(record.getPrice());
        getCompletedValueLabel().setText(dateFormat.format(record.getCompletionDate()));
        getUploadedValueLabel().setText(dateFormat.format(record.getUploadDate()));
    }
}
