/*
 * Filters a list of Searchable items by a query for a FilterableListAdapter: performFiltering
 * builds the result off the UI thread, and publishResults installs it and refreshes the adapter.
 */
package app.cells

import android.widget.Filter

internal class ItemFilter<T : Searchable>(private val items: List<T?>, private val adapter: FilterableListAdapter) : Filter() {

    override fun performFiltering(searchCharSequence: CharSequence?): FilterResults {
        val filterResults = FilterResults()
        // A null query passes the whole list through, nulls included; otherwise nulls are dropped
        // and only matching items are kept.
        if (searchCharSequence == null) {
            filterResults.values = items
            filterResults.count = items.size
        } else {
            val filteredList = ArrayList<T>()
            for (cell in items) {
                if (cell != null && cell.matches(searchCharSequence)) {
                    filteredList.add(cell)
                }
            }
            filterResults.values = filteredList
            filterResults.count = filteredList.size
        }
        return filterResults
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        @Suppress("UNCHECKED_CAST")
        FilterableListAdapter.setItems(adapter, results.values as List<T>)

        // An empty result invalidates the adapter instead of notifying a change.
        if (results.count > 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
