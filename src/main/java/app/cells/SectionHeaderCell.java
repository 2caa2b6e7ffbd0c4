/*
 * A cell that shows a SectionHeader's title and, when there is one, its subtitle. Both text views
 * are found lazily the first time they are used.
 */
package app.cells;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.labels.BaseViewHolder;

import com.galsabex.android.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class SectionHeaderCell extends BaseViewHolder implements CellBinder {
    private final Lazy titleView = LazyKt.lazy(new TitleFinder(this.itemView));
    private final Lazy subtitleView = LazyKt.lazy(new SubtitleFinder(this.itemView));

    public SectionHeaderCell(ViewGroup parent) {
        super(parent, R.layout.section_header_cell);
        Intrinsics.checkNotNullParameter(parent, "parent");
    }

    private final TextView getSubtitleView() {
        return (TextView) this.subtitleView.getValue();
    }

    private final TextView getTitleView() {
        return (TextView) this.titleView.getValue();
    }

    @Override
    public void bind(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        SectionHeader header;
        if (model instanceof SectionHeader) {
            header = (SectionHeader) model;
        } else {
            header = null;
        }

        if (header == null) {
            return;
        }

        this.getTitleView().setText(header.getTitle());
        // A null subtitle hides the view so it takes no space, and the old text stays in the view
        // unseen. Visibility is set on both branches because a recycled cell may still carry an
        // earlier header's state.
        if (header.getSubtitle() == null) {
            this.getSubtitleView().setVisibility(View.GONE);

        } else {
            this.getSubtitleView().setText(header.getSubtitle());
            this.getSubtitleView().setVisibility(View.VISIBLE);
        }
    }
}
