/*
 * Shows one labelled inspection field as a title and content row and reports taps on it. bind
 * stores the InfoItem, picks a title from the item's InfoType, fills in the text, colours it and
 * sets selectability. A click hands the stored item to the listener set through setListener. Both
 * labels are found lazily through TitleLabelProvider and ContentLabelProvider. The preferences
 * fetched in the constructor decide whether address and coordinates look clickable.
 */
package app.inspection.ui4;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.galsabex.android.R;

import app.cells.CellBinder;
import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppPreferences;
import app.labels.BaseViewHolder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

public final class InfoCell extends BaseViewHolder implements CellBinder {
    private final Lazy contentLabel;
    /**
     * Holds the last bound model. bind overwrites it even with null, so after binding a
     * non-InfoItem the row ignores taps.
     */
    private InfoItem item;
    private InfoClickListener listener;
    private final AppPreferences permissions;
    private final Lazy titleLabel;

    public InfoCell(final ViewGroup viewGroup) {
        super(viewGroup, R.layout.info_cell);
        Lazy titleLabelLazy;
        Lazy contentLabelLazy;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        titleLabelLazy = LazyKt.lazy(new TitleLabelProvider(this));
        this.titleLabel = titleLabelLazy;
        contentLabelLazy = LazyKt.lazy(new ContentLabelProvider(this));
        this.contentLabel = contentLabelLazy;
        this.permissions = (AppPreferences) AppPreferences.Companion.getInstance(getContext());
        // The lambda routes clicks to onItemClick, which needs both a bound item and a listener;
        // if either is missing, the tap does nothing.
        this.itemView.setOnClickListener(view -> onItemClick(this, view));
    }

    private static final void onItemClick(InfoCell infoCell, View view) {
        Intrinsics.checkNotNullParameter(infoCell, "this$0");
        InfoItem infoItem = infoCell.item;
        if (infoItem == null) {
            return;
        }
        InfoClickListener infoClickListener = infoCell.listener;
        if (infoClickListener != null) {
            infoClickListener.onInfoClicked(infoItem);
        }
    }

    private final TextView getContentLabel() {
        Object value = this.contentLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-contentLabel>(...)");
        return (TextView) value;
    }

    private final TextView getTitleLabel() {
        Object value = this.titleLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-titleLabel>(...)");
        return (TextView) value;
    }

    /**
     * This can be called before or after bind, because onItemClick reads the listener at tap time.
     * Passing null turns off tap reporting.
     */
    public final void setListener(InfoClickListener infoClickListener) {
        this.listener = infoClickListener;
    }

    @Override
    public void bind(Object obj) {
        String str;
        Intrinsics.checkNotNullParameter(obj, "model");
        InfoItem infoItem = obj instanceof InfoItem ? (InfoItem) obj : null;
        this.item = infoItem;
        if (infoItem == null) {
            return;
        }
        Resources resources = this.itemView.getContext().getResources();
        TextView titleLabel = getTitleLabel();
        // The cases follow InfoType's declaration order by ordinal, so ordinal 5 is ADDRESS and
        // gets "Address". Reordering the enum would mislabel rows, and a constant added after
        // LONGITUDE reaches default and throws NoWhenBranchMatchedException.
        switch (infoItem.getType().ordinal()) {
            // Some titles come from string resources; the others are fixed English text.
            case 0:
                str = "Order ID";
                break;
            case 1:
                str = resources.getString(R.string.client_label);
                break;
            case 2:
                str = resources.getString(R.string.loan_number_label);
                break;
            case 3:
                str = resources.getString(R.string.client_order_number_label);
                break;
            case 4:
                str = "Work Code";
                break;
            case 5:
                str = "Address";
                break;
            case 6:
                str = "Owner";
                break;
            case 7:
                str = "Window Start";
                break;
            case 8:
                str = "Time of Day Window";
                break;
            case 9:
                str = "Excluded Days";
                break;
            case 10:
                str = "Due Date";
                break;
            case 11:
                str = resources.getString(R.string.mortgage_company_label);
                break;
            case 12:
                str = "Price";
                break;
            case 13:
                str = "Vacant";
                break;
            case 14:
                str = "Photos Required";
                break;
            case 15:
                str = "Latitude";
                break;
            case 16:
                str = "Longitude";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        titleLabel.setText(str);
        getContentLabel().setText(infoItem.getText());
        // The colour is reset to normal on every bind, so a recycled row does not keep the
        // clickable colour of an earlier address.
        int colorRes = R.color.normalTextColor;
        // address and coordinates are shown as clickable unless the address is made selectable
        switch (infoItem.getType()) {
            case ADDRESS:
            case LATITUDE:
            case LONGITUDE:
                if (!this.permissions.isMakeAddressSelectable()) {
                    colorRes = R.color.clickableTextColor;
                }
                break;
            default:
                break;
        }
        int textColor = ContextCompat.getColor(getContext(), colorRes);
        getContentLabel().setTextColor(textColor);
        // Selectability comes from the item itself, independent of the preference that chose the
        // colour. obj is the same object as infoItem here.
        getContentLabel().setTextIsSelectable(((InfoItem) obj).isSelectable());
    }
}
