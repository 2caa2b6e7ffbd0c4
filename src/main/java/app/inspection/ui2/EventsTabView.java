/*
 * Inflates and drives the events tab, which holds a list of events, an add button and a warning
 * label. The constructor wires the RecyclerView to an EventCellAdapter that reports row actions
 * back here, and bindEvents supplies the list data later. Add-button clicks and row actions are
 * passed on to every registered FormHostCallbacks listener, so the tab itself holds no event
 * logic.
 */
package app.inspection.ui2;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.ListeningFragment;
import com.galsabex.android.model.activerecord.InspectionEvent;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class EventsTabView extends ListeningFragment implements View.OnClickListener, EventActionListener {
    /**
     * Last data source passed to bindEvents.
     */
    private EventListAdapter model;
    private final Resources resources;
    private final View rootView;

    public EventsTabView(LayoutInflater inflater, Resources resources, ViewGroup viewGroup) {
        super();
        this.resources = resources;
        // attachToRoot is false, so the caller decides where the root view is placed.
        View viewInflate = inflater.inflate(com.galsabex.android.R.layout.events_tab, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(viewInflate, "inflater.inflate(R.layou…                   false)");
        this.rootView = viewInflate;
        // The layout manager and adapter are set once here; bindEvents only swaps the adapter's
        // data source.
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getHostContext()));
        getRecyclerView().setAdapter(new EventCellAdapter(this));
        // This object also handles the click, checking the view id in onClick.
        getAddNewEventButton().setOnClickListener(this);
    }

    private final Button getAddNewEventButton() {
        // Views are looked up in the root on every call rather than cached; a missing id throws
        // NullPointerException.
        View viewFindViewById = getRootView().findViewById(com.galsabex.android.R.id.addNewEventButton);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "rootView.findViewById(R.id.addNewEventButton)");
        return (Button) viewFindViewById;
    }

    private final RecyclerView getRecyclerView() {
        View viewFindViewById = getRootView().findViewById(com.galsabex.android.R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "rootView.findViewById(R.id.recyclerView)");
        return (RecyclerView) viewFindViewById;
    }

    private final TextView getWarningLabel() {
        View viewFindViewById = getRootView().findViewById(com.galsabex.android.R.id.warningMessageLabel);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "rootView.findViewById(R.id.warningMessageLabel)");
        return (TextView) viewFindViewById;
    }

    public final void disableAddButton() {
        getAddNewEventButton().setEnabled(false);
    }

    public final void enableAddButton() {
        getAddNewEventButton().setEnabled(true);
    }

    /**
     * The label keeps its space, so the layout does not shift when it is hidden.
     */
    public final void hideWarning() {
        getWarningLabel().setVisibility(View.INVISIBLE);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Clicks from any other view are ignored.
        if (view.getId() != com.galsabex.android.R.id.addNewEventButton) {
            return;
        }
        Iterator<FormHostCallbacks> it = getListeners().iterator();
        while (it.hasNext()) {
            // Every listener receives the request, in the order getListeners yields them.
            it.next().onCompletionRequested();
        }
    }

    /**
     * Reached from a row's remove menu item through the adapter's holders, and passed on to the
     * listeners as onEventUpdated.
     */
    @Override // app.inspection.ui2.EventActionListener
    public void onEventChanged(InspectionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Iterator<FormHostCallbacks> it = getListeners().iterator();
        while (it.hasNext()) {
            it.next().onEventUpdated(event);
        }
    }

    /**
     * Reached from a row tap and forwarded unchanged to every listener.
     */
    @Override // app.inspection.ui2.EventActionListener
    public void onEventSelected(InspectionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        Iterator<FormHostCallbacks> it = getListeners().iterator();
        while (it.hasNext()) {
            it.next().onEventSelected(event);
        }
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    /**
     * Stores the data and hands it to the adapter. If the adapter has been replaced by something
     * other than an EventCellAdapter, the data is only stored.
     */
    public final void bindEvents(EventListAdapter model) {
        this.model = model;
        RecyclerView.Adapter adapter = getRecyclerView().getAdapter();
        EventCellAdapter eventCellAdapter = null;
        if (adapter instanceof EventCellAdapter) {
            eventCellAdapter = (EventCellAdapter) adapter;
        }
        if (eventCellAdapter != null) {
            eventCellAdapter.setDataSource(model);
        }
    }

    /**
     * The counterpart of hideWarning.
     */
    public final void showWarning() {
        getWarningLabel().setVisibility(View.VISIBLE);
    }
}
