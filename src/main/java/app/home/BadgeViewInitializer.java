/*
 * Supplies the lazy initializer for a home cell's badge image, which looks the view up by id
 * inside the holder's item view the first time it is read.
 */
package app.home;

import android.widget.ImageView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BadgeViewInitializer extends Lambda implements Function0 {
    final HomeEntryViewHolder holder;

    BadgeViewInitializer(HomeEntryViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final ImageView invoke() {
        return (ImageView) this.holder.itemView.findViewById(R.id.badge);
    }
}
