/*
 * Shows inspections in a RecyclerView inflated from a view binding. Its cells come from an
 * InspectionCellAdapter fed by the given data source. The adapter receives this object, and
 * selections coming back through onInspectionSelected go to every registered listener as a click.
 * refresh() redraws all rows after the data source changes.
 */
package app.inspection2

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OverlappingInspectionsFragmentBinding
import app.cells.DataSource
import com.galsabex.android.R
import com.galsabex.android.model.activerecord.InspectionW
import app.fragments.ListeningFragment

class OverlappingInspectionsViewHolder(
    inflater: LayoutInflater,
    private val resources: Resources,
    parent: ViewGroup?,
    dataSource: DataSource
) : ListeningFragment(), SyncConnectionProvider {

    private var binding = OverlappingInspectionsFragmentBinding.inflate(inflater, parent, false)
    private val rootView: View = binding.root

    /**
     * The view is looked up on each access instead of being cached, and the adapter getter relies
     * on the adapter set in init.
     */
    private val recyclerView: RecyclerView get() = findView(R.id.recyclerView) as RecyclerView
    private val adapter: InspectionCellAdapter get() = recyclerView.adapter as InspectionCellAdapter

    init {
        val cellAdapter = InspectionCellAdapter(this)
        cellAdapter.setDataSource(dataSource)

        recyclerView.layoutManager = LinearLayoutManager(getHostContext())
        recyclerView.adapter = cellAdapter
    }

    fun refresh() {
        adapter.notifyDataSetChanged()
    }

    override fun onInspectionSelected(inspection: InspectionW) {
        getListeners().forEach {
            // Every registered listener is cast to InspectionClickListener, so a listener of
            // another type throws ClassCastException.
            val listener = it as InspectionClickListener
            listener.onInspectionClicked(inspection)
        }
    }

    override fun getRootView() = rootView
}
