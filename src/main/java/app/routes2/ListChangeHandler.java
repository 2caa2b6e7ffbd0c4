package app.routes2;

import i6.v_2;
import app.callbacks.l_2;
import app.collections.n_2;
import app.collections.o_2;

import java.util.List;

final class ListChangeHandler extends o_2 implements l_2 {
    final RouteListFragment fragment;


    ListChangeHandler(RouteListFragment routeListFragment) {
        super(1);
        this.fragment = routeListFragment;
    }

    /**
     * @param value Routes
     */
    public final void onListChanged(List value) {
        // The panel is set in i3, so a list change arriving before view creation fails in n_2.o.
        RouteListPanel routeListPanel = RouteListFragment.viewWrapperOf(fragment);
        if (routeListPanel == null) {
            n_2.o("viewWrapper");
            routeListPanel = null;
        }
        routeListPanel.refreshList();
    }

    @Override
    public Object h(Object obj) {
        onListChanged((List) obj);
        // Returns the unit value required by the l_2 contract.
        return v_2.a;
    }
}
