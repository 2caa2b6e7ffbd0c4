/*
 * No-argument function that finds the check-mark ImageView in the holder's item view.
 * LabelViewHolder wraps it in a lazy, so the lookup runs once, on first use.
 */
package app.labels;

import android.widget.ImageView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CheckMarkView extends Lambda implements Function0 {
    final LabelViewHolder holder;

    CheckMarkView(LabelViewHolder labelViewHolder) {
        super(0);
        holder = labelViewHolder;
    }

    @Override
    public final ImageView invoke() {
        return (ImageView) holder.itemView.findViewById(R.id.checkMark);
    }
}
