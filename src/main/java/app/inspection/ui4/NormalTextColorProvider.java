/*
 * Resolves normalTextColor to a color int using the context of an InspectionCommentCell's item
 * view, boxed as an Integer. That cell keeps it in a lazy holder and unboxes it through Number.
 */
package app.inspection.ui4;

import androidx.core.content.ContextCompat;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

import com.galsabex.android.R;

final class NormalTextColorProvider extends Lambda<Integer> implements Producer<Integer> {
    final InspectionCommentCell cell;

    NormalTextColorProvider(InspectionCommentCell inspectionCommentCell) {
        super(0);
        this.cell = inspectionCommentCell;
    }

    @Override
    public final Integer create() {
        return Integer.valueOf(ContextCompat.getColor(this.cell.itemView.getContext(), R.color.normalTextColor));
    }
}
