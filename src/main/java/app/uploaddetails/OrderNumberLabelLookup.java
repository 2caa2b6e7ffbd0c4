/*
 * Supplies, on the first read of UploadRecordCell's lazy order-number label, the view with id
 * orderNumberValueLabel from the cell's item view, cast to TextView.
 */
package app.uploaddetails;

import android.view.View;
import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OrderNumberLabelLookup extends Lambda implements Function0 {
    final UploadRecordCell owner;

    OrderNumberLabelLookup(final UploadRecordCell uploadRecordCell) {
        super(0);
        this.owner = uploadRecordCell;
    }

    @Override
    public final TextView invoke() {
        View view = this.owner.itemView.findViewById(R.id.orderNumberValueLabel);
        return (TextView) view;
    }
}
