/*
 * Shows one InspectionEvent in a list row and turns taps and long-press menu choices into calls on
 * an EventActionListener. The adapter sets the listener after creation. bind records the event,
 * fills in the name, author, creation time, upload time and status, and tints every text view by
 * upload state. The click and context-menu handlers read the event stored by the last bind, so
 * they do nothing before the first bind. Child views and colors are each looked up lazily, once
 * per holder, on first use.
 */
package app.inspection.ui2;

import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import com.galsabex.android.model.activerecord.InspectionEvent;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class EventCellViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener, View.OnCreateContextMenuListener {
    /**
     * Formats as an abbreviated month name, an unpadded day and a 24-hour time. Locale.US keeps
     * the month names in English whatever the device language. One instance is shared by all
     * holders.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM d, HH:mm", Locale.US);
    /**
     * Null until setActionListener runs; every callback checks it, so actions are dropped rather
     * than failing.
     */
    private EventActionListener actionListener;
    /**
     * Event from the last successful bind; onClick and onCreateContextMenu read it to know which
     * event the row shows.
     */
    private InspectionEvent event;
    private final Lazy localColor;
    private final Lazy defaultColor;
    private final Lazy eventNameLabel;
    private final Lazy createdByValue;
    private final Lazy createdAtValue;
    private final Lazy uploadedAtValue;
    private final Lazy statusValue;

    public EventCellViewHolder(ViewGroup viewGroup) {
        super(viewGroup, com.galsabex.android.R.layout.inspection_event_cell);
        // Both colors are resolved from the parent group rather than the row, the first time bind
        // asks for one.
        this.localColor = LazyKt.lazy(new NormalTextColorGroupResolver(viewGroup));
        this.defaultColor = LazyKt.lazy(new DisabledTextColorGroupResolver(viewGroup));
        // Each view is found in the row on first access and then kept, so rebinding a recycled
        // holder does not repeat findViewById.
        this.eventNameLabel = LazyKt.lazy(new EventNameViewProvider(this));
        this.createdByValue = LazyKt.lazy(new CreatedByViewProvider(this));
        this.createdAtValue = LazyKt.lazy(new CreatedAtViewProvider(this));
        this.uploadedAtValue = LazyKt.lazy(new UploadedAtLookup(this));
        this.statusValue = LazyKt.lazy(new StatusValueLookup(this));
    }

    private final TextView getCreatedAtView() {
        Object value = this.createdAtValue.getValue();
        // checkNotNullExpressionValue throws NullPointerException if the layout lacks the id,
        // rather than handing null to bind.
        Intrinsics.checkNotNullExpressionValue(value, "<get-createdAtValue>(...)");
        return (TextView) value;
    }

    private final TextView getCreatedByView() {
        Object value = this.createdByValue.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-createdByValue>(...)");
        return (TextView) value;
    }

    private final int getDefaultColor() {
        return ((Number) this.defaultColor.getValue()).intValue();
    }

    private final TextView getEventNameView() {
        Object value = this.eventNameLabel.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-eventNameLabel>(...)");
        return (TextView) value;
    }

    private final int getLocalColor() {
        return ((Number) this.localColor.getValue()).intValue();
    }

    private final TextView getStatusView() {
        Object value = this.statusValue.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-statusValue>(...)");
        return (TextView) value;
    }

    private final TextView getUploadedAtView() {
        Object value = this.uploadedAtValue.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-uploadedAtValue>(...)");
        return (TextView) value;
    }

    /**
     * Click handler for the remove item. It forwards the event captured when the menu was built,
     * not whatever the holder shows later. It returns true to mark the click handled even when
     * there is no listener.
     */
    private static final boolean onRemoveMenuItem(EventCellViewHolder holder, InspectionEvent event, MenuItem item) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(event, "$event");
        Intrinsics.checkNotNullParameter(item, "it");
        EventActionListener eventActionListener = holder.actionListener;
        if (eventActionListener != null) {
            eventActionListener.onEventChanged(event);
        }
        return true;
    }

    public final void setActionListener(EventActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Any model that is not an InspectionEvent leaves the row as it was, including its click
     * listeners and stored event.
     */
    @Override // app.cells.CellBinder
    public void bind(Object model) {
        List<View> descendants;
        Intrinsics.checkNotNullParameter(model, "model");
        InspectionEvent event = model instanceof InspectionEvent ? (InspectionEvent) model : null;
        if (event == null) {
            return;
        }
        View view = this.itemView;
        // Listeners are attached again on each bind. The holder handles both itself, reading the
        // stored event when they fire.
        view.setOnClickListener(this);
        view.setOnCreateContextMenuListener(this);
        this.event = event;
        String eventName = event.getCachedEventName();
        // A missing cached name shows N/A; the creator name is passed through as is.
        getEventNameView().setText(eventName == null ? "N/A" : eventName);
        getCreatedByView().setText(event.getCreatedByName());
        getCreatedAtView().setText(DATE_FORMAT.format(event.getCreationDate()));
        Date date = event.getUploadDate();
        // An event with no upload date shows N/A instead of a formatted time.
        getUploadedAtView().setText(date == null ? "N/A" : DATE_FORMAT.format(date));
        getStatusView().setText(EventViewUtilsKt.statusLabel(event.getStatus()));
        // Not-uploaded events use the local color and all others the default color. The chosen
        // color goes to every TextView below the row, static labels included.
        int color = event.isNotUploaded() ? getLocalColor() : getDefaultColor();
        View root = this.itemView;
        ViewGroup group = root instanceof ViewGroup ? (ViewGroup) root : null;
        // A row root that is not a ViewGroup gets no tint, and the text keeps whatever color it
        // had.
        if (group == null || (descendants = EventViewUtilsKt.getDescendantViews(group)) == null) {
            return;
        }
        for (View descendant : descendants) {
            if (descendant instanceof TextView) {
                ((TextView) descendant).setTextColor(color);
            }
        }
    }

    /**
     * Tapping a row before any bind, or when no listener is set, does nothing.
     */
    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        InspectionEvent it = this.event;
        if (it == null) {
            return;
        }
        EventActionListener eventActionListener = this.actionListener;
        if (eventActionListener != null) {
            eventActionListener.onEventSelected(it);
        }
    }

    @Override // android.view.View.OnCreateContextMenuListener
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        InspectionEvent inspectionEvent;
        // Nothing is added when the menu or the bound event is missing, so no menu items appear.
        if (menu == null || (inspectionEvent = this.event) == null) {
            return;
        }
        // Only events that are still local to the phone can be removed
        if (!inspectionEvent.isNotUploaded()) {
            return;
        }
        String eventName = inspectionEvent.getCachedEventName();
        // The header falls back to a fixed text when the event has no cached name.
        menu.setHeaderTitle(eventName == null ? "Unnamed event" : eventName);
        // Adds a single item with group, id and order all zero; its handler passes this event to
        // onRemoveMenuItem.
        menu.add(0, 0, 0, "Remove from Phone").setOnMenuItemClickListener(item -> onRemoveMenuItem(this, inspectionEvent, item));
    }
}
