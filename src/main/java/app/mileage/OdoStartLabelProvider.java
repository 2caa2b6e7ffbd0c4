/*
 * Looks up the odometer start text view inside the owning view holder's item view by its resource
 * id; each invoke runs the findViewById search again.
 */
package app.mileage;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class OdoStartLabelProvider extends Lambda<TextView> implements Function0<TextView> {
    final MileageRecordViewHolder owner;

    OdoStartLabelProvider(MileageRecordViewHolder $owner) {
        super(0);
        this.owner = $owner;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.owner.itemView.findViewById(R.id.odoStartValueLabel);
    }
}
