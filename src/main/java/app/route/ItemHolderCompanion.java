/*
 * Holds no state; it only sits as WaypointViewHolder's static Companion.
 */
package app.route;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ItemHolderCompanion {
    private ItemHolderCompanion() {
    }

    public ItemHolderCompanion(DefaultConstructorMarker marker) {
        this();
    }
}
