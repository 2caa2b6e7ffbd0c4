/*
 * Lazily finds the start-or-end label TextView inside a waypoint row's item view for
 * WaypointViewHolder.
 */
package app.route;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class StartEndLookup extends Lambda implements Function0 {
    final WaypointViewHolder holder;

    StartEndLookup(WaypointViewHolder holder) {
        super(0);
        this.holder = holder;
    }

    @Override
    public final TextView invoke() {
        // The lookup runs once, on first access through the holder's Lazy.
        return (TextView) this.holder.itemView.findViewById(R.id.startEndLabel);
    }
}
