/*
 * Presents a list of events as a DataSource by position and count; the list is held by reference,
 * so changes made to it later show through.
 */
package app.inspection.ui2;

import app.cells.DataSource;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EventListAdapter implements DataSource {
    private final List events;

    public EventListAdapter(List events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.events = events;
    }

    @Override
    public Object getModel(int position) {
        return this.events.get(position);
    }

    @Override
    public int getItemCount() {
        return this.events.size();
    }
}
