/*
 * Renders one home list entry as an icon and a title, and reports taps to a listener. Its views
 * are found lazily on first use. bind stores the entry and installs the click handler. onClick
 * then passes that stored entry to the listener, which the adapter sets right after creating the
 * cell.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;

import com.galsabex.android.R;

import java.lang.ref.WeakReference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class HomeEntryViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener {
    /**
     * Holds the last entry passed to bind, and stays null until the first bind, so taps before
     * then do nothing.
     */
    private ListEntry boundEntry;
    private final Lazy badgeView$delegate;
    private final Lazy labelView$delegate;
    /**
     * Held weakly so the cell does not keep the listener alive; once the listener is collected,
     * taps are ignored.
     */
    private WeakReference<EntryClickListener> delegateRef;

    public HomeEntryViewHolder(ViewGroup parent) {
        super(parent, R.layout.home_list_entry_cell);
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.badgeView$delegate = LazyKt.lazy(new BadgeViewInitializer(this));
        this.labelView$delegate = LazyKt.lazy(new LabelViewInitializer(this));
    }

    private final ImageView getBadgeView() {
        Object value = this.badgeView$delegate.getValue();
        // Throws if the inflated layout has no view with the badge id.
        Intrinsics.checkNotNullExpressionValue(value, "<get-badge>(...)");
        return (ImageView) value;
    }

    private final TextView getLabelView() {
        Object value = this.labelView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-label>(...)");
        return (TextView) value;
    }

    public final EntryClickListener getDelegate() {
        WeakReference<EntryClickListener> weakReference = this.delegateRef;
        if (weakReference == null) {
            return null;
        }
        return weakReference.get();
    }

    public final void setDelegate(EntryClickListener delegate) {
        // Passing null clears the listener.
        this.delegateRef = delegate == null ? null : new WeakReference<>(delegate);
    }

    @Override
    public void bind(Object model) {
        Intrinsics.checkNotNullParameter(model, "model");
        // Models of any other type are ignored, leaving the previous entry and views unchanged.
        ListEntry entry = model instanceof ListEntry ? (ListEntry) model : null;
        if (entry == null) {
            return;
        }
        this.itemView.setOnClickListener(this);
        this.boundEntry = entry;
        getBadgeView().setImageResource(entry.getIconRes());
        getLabelView().setText(entry.getTitle());
    }

    @Override
    public void onClick(View view) {
        ListEntry entry = this.boundEntry;
        if (entry == null) {
            return;
        }
        EntryClickListener it = getDelegate();
        if (it != null) {
            it.onEntrySelected(entry);
        }
    }
}
