/*
 * Supplies, on the first read of UploadRecordCell's lazy uploaded label, the view with id
 * uploadedValueLabel from the cell's item view, cast to TextView.
 */
package app.uploaddetails;

import android.view.View;
import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class UploadedLabelLookup extends Lambda implements Function0 {
    final UploadRecordCell owner;

    UploadedLabelLookup(final UploadRecordCell uploadRecordCell) {
        super(0);
        this.owner = uploadRecordCell;
    }

    @Override
    public final TextView invoke() {
        View view = this.owner.itemView.findViewById(R.id.uploadedValueLabel);
        return (TextView) view;
    }
}
