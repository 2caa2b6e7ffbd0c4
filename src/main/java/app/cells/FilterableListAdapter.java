/*
 * An array adapter whose rows come from a replaceable items list, starting as the constructor's
 * list. The row count and getItem both read that list. Filtering is done by an ItemFilter built
 * with the original list and this adapter, and the static setItems swaps in another list.
 */
package app.cells;

import android.content.Context;
import android.widget.Filter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/** @noinspection unchecked, rawtypes */
public class FilterableListAdapter extends InflatingArrayAdapter {

    private final int layoutResource;
    private final Filter filter;
    private List items;

    public FilterableListAdapter(Context context, int layoutResource, List objects) {
        super(context, layoutResource, objects);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(objects, "objects");

        this.layoutResource = layoutResource;
        this.items = objects;
        this.filter = new ItemFilter(objects, this);
    }

    public static final void setItems(FilterableListAdapter adapter, List items) {
        adapter.items = items;
    }

    @Override
    public Searchable getItem(int position) {
        // Each item is cast to Searchable, so a list holding other types fails here.
        Object item = this.items.get(position);
        return (Searchable) item;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
