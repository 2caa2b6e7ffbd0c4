/*
 * Supplies the lazy initializer for a home cell's title text view, which looks it up by id in the
 * holder's item view the first time it is read.
 */
package app.home;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class LabelViewInitializer extends Lambda implements Function0 {
    final HomeEntryViewHolder holder;

    LabelViewInitializer(HomeEntryViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final TextView invoke() {
        return (TextView) this.holder.itemView.findViewById(R.id.label);
    }
}
