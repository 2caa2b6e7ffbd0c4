/*
 * RecyclerView adapter that shows one row per SelectableImage in the given list. Each row is a
 * LabelViewHolder holding a reference back to this adapter, so its taps reach the delegate
 * listener together with the adapter. The list is stored as passed rather than copied, so the item
 * count and binding read the caller's list.
 */
package app.labels;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.media.viewmodel.SelectableImage;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LabelAdapter extends RecyclerView.Adapter {

    private final List imageModels;
    private final LabelItemListener delegate;

    public LabelAdapter(List imageModels, LabelItemListener labelItemListener) {
        super();
        Intrinsics.checkNotNullParameter(imageModels, "imageModels");
        Intrinsics.checkNotNullParameter(labelItemListener, "delegate");
        this.imageModels = imageModels;
        delegate = labelItemListener;
    }

    public final LabelItemListener getDelegate() {
        return delegate;
    }

    public void bindViewHolder(LabelViewHolder labelViewHolder, int i) {
        Intrinsics.checkNotNullParameter(labelViewHolder, "viewHolder");
        // Every element must be a SelectableImage, or this cast throws.
        labelViewHolder.bindModel((SelectableImage) imageModels.get(i));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // The cast holds because onCreateViewHolder below builds only LabelViewHolder instances.
        bindViewHolder((LabelViewHolder) holder, i);
    }

    @Override
    public LabelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        return new LabelViewHolder(this, viewGroup);
    }

    @Override
    public int getItemCount() {
        return imageModels.size();
    }
}
