package app.labels;

import android.view.ViewGroup;

import androidx.recyclerview.widget.h2_2;
import androidx.recyclerview.widget.z0_2;

import app.media.viewmodel.SelectableImage;

import java.util.List;

/**
 * Recycler adapter showing one row per image model, in list order.
 */
public final class LabelAdapter extends z0_2 {

    private final List imageModels;
    private final LabelItemListener delegate;

    public LabelAdapter(List imageModels, LabelItemListener labelItemListener) {
        super();
        u6.n_2.f(imageModels, "imageModels");
        u6.n_2.f(labelItemListener, "delegate");
        this.imageModels = imageModels;
        delegate = labelItemListener;
    }

    public final LabelItemListener getDelegate() {
        return delegate;
    }

    /**
     * The position must be within imageModels, or get throws.
     */
    public void bindViewHolder(LabelViewHolder labelViewHolder, int i) {
        u6.n_2.f(labelViewHolder, "viewHolder");
        labelViewHolder.bindModel((SelectableImage) imageModels.get(i));
    }

    /**
     * Binds the holder at the given position; the holder must be a LabelViewHolder.
     */
    @Override
    public void r(h2_2 holder, int i) {
        bindViewHolder((LabelViewHolder) holder, i);
    }

    /**
     * Each new holder keeps this adapter so clicks can reach the delegate.
     */
    @Override
    public LabelViewHolder t(ViewGroup viewGroup, int i) {
        u6.n_2.f(viewGroup, "viewGroup");
        return new LabelViewHolder(this, viewGroup);
    }

    @Override
    public int g() {
        return imageModels.size();
    }
}
