/*
 * Shows an inspection comment's time and text, in a different colour when the comment is a
 * follow-up reason. Both colours are resolved lazily, through NormalTextColorProvider and
 * FollowUpTextColorProvider, on first use. The two TextViews are looked up again on every bind.
 */
package app.inspection.ui4;

import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionCommentW;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.labels.BaseViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.Date;

public final class InspectionCommentCell extends BaseViewHolder implements CellBinder {
    private final Lazy normalTextColor = LazyKt.lazy(new NormalTextColorProvider(this));
    private final Lazy followUpTextColor = LazyKt.lazy(new FollowUpTextColorProvider(this));

    public InspectionCommentCell(ViewGroup viewGroup) {
        super(viewGroup, R.layout.inspection_comment_cell);
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
    }

    private final int getFollowUpTextColor() {
        return ((Number) this.followUpTextColor.getValue()).intValue();
    }

    private final int getNormalTextColor() {
        return ((Number) this.normalTextColor.getValue()).intValue();
    }

    @Override
    public void bind(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "model");
        InspectionCommentW inspectionCommentW = obj instanceof InspectionCommentW ? (InspectionCommentW) obj : null;
        // A model of another type, or a layout missing either label, returns early and leaves the
        // recycled cell's old content in place.
        if (inspectionCommentW == null) {
            return;
        }
        TextView textView = (TextView) this.itemView.findViewById(R.id.timestampLabel);
        if (textView == null) {
            return;
        }
        TextView textView2 = (TextView) this.itemView.findViewById(R.id.textView);
        if (textView2 == null) {
            return;
        }
        // the stored timestamp is in seconds
        textView.setText(new Date(inspectionCommentW.getTimestamp() * 1000).toString());
        textView2.setText(inspectionCommentW.getText());
        // Both labels are recoloured on each bind, on either branch, so a recycled cell never
        // keeps the other state's colour.
        if (inspectionCommentW.isFollowUpReason()) {
            textView.setTextColor(getFollowUpTextColor());
            textView2.setTextColor(getFollowUpTextColor());
            return;
        }
        textView.setTextColor(getNormalTextColor());
        textView2.setTextColor(getNormalTextColor());
    }
}
