/*
 * Deferred lookup of the text view in a ServerImageLabelsViewHolder's cell. The holder wraps it in
 * a lazy delegate, so findViewById runs on first access only and the view it finds is reused
 * afterwards.
 */
package app.images;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ItemTextViewLookup extends Lambda<TextView> implements Function0<TextView> {
    final ServerImageLabelsViewHolder holder;

    ItemTextViewLookup(ServerImageLabelsViewHolder serverImageLabelsViewHolder) {
        super(0);
        this.holder = serverImageLabelsViewHolder;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.holder.itemView.findViewById(R.id.textView);
    }
}
