/*
 * Builds an EventDetailFragment that carries the event's global id under the key
 * EventDetailFragment.getEventGlobalId reads back.
 */
package app.inspection.ui2;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionEvent;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EventDetailFragmentFactory {
    private EventDetailFragmentFactory() {
    }

    public final EventDetailFragment newInstance(InspectionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        EventDetailFragment fragment = new EventDetailFragment();
        Bundle args = new Bundle();
        // Only the id is stored, not the event itself. A null id is read back by the fragment as
        // an empty string.
        args.putString("event_global_id", event.getGlobalId());
        fragment.setArguments(args);
        return fragment;
    }

    public EventDetailFragmentFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
