/*
 * Shows one waypoint row: the sequence number, a status badge, a description, and, for waypoints
 * linked to an inspection, a due date and a pending photo count. Views are looked up lazily once
 * per holder through the Lookup classes, bind fills them from a WaypointItem and remembers the
 * waypoint, and clicks and context-menu requests go to the WaypointActions set by the adapter. The
 * context menu offers move, rename and delete entries depending on whether the waypoint is fixed
 * first or last, linked to an inspection, or next to fixed neighbours, and only when the listener
 * allows reordering.
 */
package app.route;

import android.graphics.Color;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.WaypointW;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Locale;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;
import app.photo.AppUtils;
import app.util2.DateUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WaypointViewHolder extends BaseViewHolder implements CellBinder, View.OnClickListener, View.OnCreateContextMenuListener {

    public static final ItemHolderCompanion Companion = new ItemHolderCompanion((DefaultConstructorMarker) null);
    private final Lazy seqNumView$delegate;
    private final Lazy badgeView$delegate;
    private final Lazy startEndView$delegate;
    private final Lazy descriptionView$delegate;
    private final Lazy dueDateView$delegate;
    private final Lazy imageCountView$delegate;
    /**
     * The last bound waypoint; null until the first bind, so clicks before then do nothing.
     */
    private WaypointW waypoint;
    /**
     * Set by WaypointAdapter after creation; when null, clicks and context menus do nothing.
     */
    private WaypointActions listener;

    public WaypointViewHolder(ViewGroup parent) {
        super(parent, R.layout.waypoint_list_item);
        Intrinsics.checkNotNullParameter(parent, "parent");
        this.seqNumView$delegate = LazyKt.lazy(new SeqNumLookup(this));
        this.badgeView$delegate = LazyKt.lazy(new StatusMarkerLookup(this));
        this.startEndView$delegate = LazyKt.lazy(new StartEndLookup(this));
        this.descriptionView$delegate = LazyKt.lazy(new DescriptionLookup(this));
        this.dueDateView$delegate = LazyKt.lazy(new DueDateLookup(this));
        this.imageCountView$delegate = LazyKt.lazy(new ImageCountLookup(this));
        // The whole row takes the click and the context-menu request, not a single child view.
        this.itemView.setOnClickListener(this);
        this.itemView.setOnCreateContextMenuListener(this);
    }

    private final void bindInspection(InspectionW inspection) {
        // Replaces the error badge that bind sets just before this call with the icon for the
        // inspection's local status.
        this.getBadge().setImageResource(AppUtils.INSTANCE.badgeIconFor(inspection.getLocalStatus()));
        TextView descriptionView = this.getDescription();
        descriptionView.setText((CharSequence)inspection.formatAddress("\n"));
        LocalDate due = inspection.getDueDate();
        // A waypoint with no due date is never marked overdue.
        boolean overdue = due != null ? DateUtilsKt.isBeforeToday(due) : false;
        // INVISIBLE hides the text but keeps its space, so row height stays the same with or
        // without a due date.
        this.getDueDateText().setVisibility(due != null ? View.VISIBLE : View.INVISIBLE);
        Object[] formatArgs = new Object[]{this.formatDate(inspection.getDueDate())};
        TextView dueDateView = this.getDueDateText();
        String dueFormat = this.getContext().getResources().getString(R.string.due__);
        Intrinsics.checkNotNullExpressionValue(dueFormat, "context.resources.getString(R.string.due__)");
        // The formatted date is null when there is no due date, and the due text is then hidden.
        String dueText = String.format(dueFormat, Arrays.copyOf(formatArgs, formatArgs.length));
        Intrinsics.checkNotNullExpressionValue(dueText, "format(format, *args)");
        dueDateView.setText((CharSequence)dueText);
        // Each bind sets the colour in both cases, so a reused holder never keeps the red of an
        // earlier overdue row.
        if (overdue) {
            this.getDueDateText().setTextColor(Color.RED);
        } else {
            this.getDueDateText().setTextColor(Color.BLACK);
        }

        int pendingCount = inspection.countPendingPhotos();
        this.getImageCountText().setText((CharSequence)AppUtils.INSTANCE.pluralize(pendingCount, "photo"));
        // A pending count of 0 gets the red background; any other count gets the primary-colour
        // background.
        this.getImageCountText().setBackgroundResource(pendingCount == 0 ? R.drawable.rounded_background_red : R.drawable.rounded_background_primary_color);
        // Shown explicitly because the other bind paths hide it and the holder may be reused.
        this.getImageCountText().setVisibility(View.VISIBLE);
    }

    private final String formatDate(LocalDate date) {
        // Returns null for a missing date; otherwise the short month and day in US form, e.g. 5
        // March gives "Mar 5".
        return date == null ? null : date.format(DateTimeFormatter.ofPattern("LLL d", Locale.US));
    }

    private final ImageView getBadge() {
        Object value = this.badgeView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-badge>(...)");
        return (ImageView)value;
    }

    private final TextView getDescription() {
        Object value = this.descriptionView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-description>(...)");
        return (TextView)value;
    }

    private final TextView getDueDateText() {
        Object value = this.dueDateView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-dueDateText>(...)");
        return (TextView)value;
    }

    private final TextView getImageCountText() {
        Object value = this.imageCountView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-imageCountText>(...)");
        return (TextView)value;
    }

    private final TextView getSeqNumText() {
        Object value = this.seqNumView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-seqNum>(...)");
        return (TextView)value;
    }

    private final TextView getStartEndLabel() {
        Object value = this.startEndView$delegate.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-startEndLabel>(...)");
        return (TextView)value;
    }

    /**
     * Called by WaypointAdapter right after the holder is created.
     */
    public final void setListener(WaypointActions waypointListener) {
        this.listener = waypointListener;
    }

    @Override
    public void bind(Object model) {
        // Any model that is not a WaypointItem is ignored and the row keeps its previous content.
        Intrinsics.checkNotNullParameter(model, "model");
        WaypointItem item;
        if (model instanceof WaypointItem) {
            item = (WaypointItem) model;
        } else {
            item = null;
        }

        if (item != null) {
            WaypointW it = item.getWaypoint();
            this.waypoint = it;
            TextView seqNumView = this.getSeqNumText();
            int sortOrder = it.getSortOrder();
            // Shows the zero-based sort order plus one, e.g. sort order 0 is shown as 1.
            seqNumView.setText((CharSequence)this.getContext().getString(R.string.waypoint_sequence_number, Integer.valueOf(sortOrder + 1)));
            if (it.isLinkedToInspection()) {
                // Error badge by default; bindInspection replaces it when the inspection is found.
                this.getBadge().setImageResource(R.drawable.badge_icon_status_error);
                InspectionW inspection = it.getInspection();
                if (inspection != null) {
                    this.bindInspection(inspection);
                } else {
                    StringBuilder builder = new StringBuilder();
                    String desc = it.getDescription();
                    // Leaves out both an empty description and the literal text "null"; e.g. a
                    // description "Gate" with inspection id 42 gives "Gate" on one line and
                    // "Inspection 42 not found in open status." on the next.
                    if (!Intrinsics.areEqual(desc, "") && !Intrinsics.areEqual(desc, "null")) {
                        builder.append(desc);
                        builder.append("\n");
                    }

                    Object[] formatArgs = new Object[]{it.getInspectionId()};
                    String notFoundText = String.format("Inspection %d not found in open status.", Arrays.copyOf(formatArgs, formatArgs.length));
                    Intrinsics.checkNotNullExpressionValue(notFoundText, "format(format, *args)");
                    builder.append(notFoundText);
                    this.getDescription().setText((CharSequence)builder.toString());
                    // Both inspection-only fields are hidden because there is no inspection to
                    // read them from.
                    this.getDueDateText().setVisibility(View.INVISIBLE);
                    this.getImageCountText().setVisibility(View.INVISIBLE);
                }
            } else {
                this.getBadge().setImageResource(R.drawable.badge_icon_waypoint);
                this.getDescription().setText((CharSequence)it.getDescription());
                this.getDueDateText().setVisibility(View.INVISIBLE);
                this.getImageCountText().setVisibility(View.INVISIBLE);
            }

            // Every path sets the label's state, so a reused holder never shows a stale start or
            // end label; the middle rows use GONE to drop its space.
            if (item.isFirst()) {
                this.getStartEndLabel().setText(R.string.start_of_route);
                this.getStartEndLabel().setVisibility(View.VISIBLE);
            } else if (item.isLast()) {
                this.getStartEndLabel().setText(R.string.end_of_route);
                this.getStartEndLabel().setVisibility(View.VISIBLE);
            } else {
                this.getStartEndLabel().setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View view) {
        // Nothing happens before the first bind or without a listener.
        WaypointW it = this.waypoint;
        if (it != null) {
            WaypointActions actions = this.listener;
            if (actions != null) {
                actions.onWaypointClicked(it);
            }

        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(view, "view");
        WaypointActions actions = this.listener;
        // No menu is built unless a listener exists and reports the list as reorderable.
        if (actions == null || !actions.isReorderable()) {
            return;
        }
        WaypointW it = this.waypoint;
        if (it != null) {
            int nextPos = 0;
            // Move to Top and Move to Bottom take orders 0 and 1 and only appear for waypoints
            // that are neither fixed first nor fixed last.
            if (!it.isFixedFirst() && !it.isFixedLast()) {
                menu.add(0, 1, 0, "Move to Top");
                menu.add(0, 2, 1, "Move to Bottom");
                // nextPos holds the order for the next entry, so entries keep a fixed sequence
                // whichever ones are shown; e.g. a free, unlinked waypoint with free neighbours
                // gets Top 0, Bottom 1, Rename 2, Up 3, Down 4, Delete 5.
                nextPos = 0 + 2;
            }

            // Rename is offered only for waypoints not linked to an inspection.
            if (!it.isLinkedToInspection()) {
                menu.add(0, 5, nextPos, "Rename");
                ++nextPos;
            }

            if (!it.isFixedFirst() && !it.isFixedLast()) {
                WaypointW prev = it.getPreviousWaypoint();
                // Move Up is left out when there is no previous waypoint or the previous one is
                // fixed first.
                if (prev != null && !prev.isFixedFirst()) {
                    menu.add(0, 3, nextPos, "Move Up");
                    ++nextPos;
                }

                WaypointW nextItem = it.getNextWaypoint();
                // Move Down is left out when there is no next waypoint or the next one is fixed
                // last.
                if (nextItem != null && !nextItem.isFixedLast()) {
                    menu.add(0, 4, nextPos, "Move Down");
                    ++nextPos;
                }
            }

            // Delete is always added last, with item id 0.
            menu.add(0, 0, nextPos, "Delete");
            actions = this.listener;
            if (actions != null) {
                // The listener hears about the long press only after the menu entries are added.
                actions.onWaypointLongPress(it);
            }

        }
    }
}
