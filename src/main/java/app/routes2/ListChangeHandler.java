package app.routes2;

import kotlin.Unit;
import t6.l_2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

final class ListChangeHandler extends Lambda implements l_2 {
    final RouteListFragment fragment;


    ListChangeHandler(RouteListFragment routeListFragment) {
        super(1);
        this.fragment = routeListFragment;
    }

    /**
     * @param value Routes
     */
    public final void onListChanged(List value) {
        // The panel is set in i3, so a list change arriving before view creation fails in Intrinsics.throwUninitializedPropertyAccessException.
        RouteListPanel routeListPanel = RouteListFragment.viewWrapperOf(fragment);
        if (routeListPanel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            routeListPanel = null;
        }
        routeListPanel.refreshList();
    }

    @Override
    public Object h(Object obj) {
        onListChanged((List) obj);
        // Returns the unit value required by the l_2 contract.
        return Unit.INSTANCE;
    }
}
