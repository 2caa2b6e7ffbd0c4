/*
 * Lazily finds the status-marker ImageView inside a waypoint row's item view for
 * WaypointViewHolder.
 */
package app.route;

import android.widget.ImageView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StatusMarkerLookup extends Lambda implements Function0 {
    final WaypointViewHolder holder;

    StatusMarkerLookup(WaypointViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final ImageView invoke() {
        // The lookup runs once, on first access through the holder's Lazy.
        return (ImageView) this.holder.itemView.findViewById(R.id.statusMarker);
    }
}
