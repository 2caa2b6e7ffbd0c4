/*
 * No-argument function that finds the thumbnail ImageView in the holder's item view.
 * LabelViewHolder wraps it in a lazy, so the lookup runs once.
 */
package app.labels;

import android.widget.ImageView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ThumbnailView extends Lambda implements Function0 {
    final LabelViewHolder holder;

    ThumbnailView(LabelViewHolder labelViewHolder) {
        super(0);
        holder = labelViewHolder;
    }

    @Override
    public final ImageView invoke() {
        return (ImageView) holder.itemView.findViewById(R.id.thumbnail);
    }
}
