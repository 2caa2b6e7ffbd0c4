/*
 * Builds the inspections list screen by inflating its layout and wiring a RecyclerView fed by the
 * view model, a sort spinner and a filter box, with this view as the listener for all of them.
 * Button clicks, filter text, sort choices and item clicks go to every registered listener as
 * InspectionListPresenter calls. Selection, long-click, editability and loading state go straight
 * to the view model. Presenters steer the screen back through the public methods that toggle the
 * add-to-route bar and button, refresh the adapter and pick a sort option.
 */
package app.inspection.list

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ListeningFragment
import app.photo.GridUtils
import app.util2.ViewExtensionsKt
import com.galsabex.android.R
import com.galsabex.android.model.activerecord.InspectionW

class InspectionsListView(
    inflater: LayoutInflater,
    private val resources: Resources,
    container: ViewGroup?,
    private val viewModel: InspectionListView
)
    : ListeningFragment(), InspectionListDelegate, InspectionListObserver, AdapterView.OnItemSelectedListener,
    TextWatcher, TextView.OnEditorActionListener {
    /**
     * Inflated once without attaching to container, and declared above init, so it is already set
     * when init runs; getRootView returns it.
     */
    private val rootView: View = inflater.inflate(R.layout.inspections_list_fragment, container, false)
    /**
     * These view properties have only getters, so each access looks the view up again instead of
     * keeping a reference.
     */
    private val addToRouteButton: Button get() = findView(R.id.addToRouteButton) as Button
    private val addToRouteButtonBar: LinearLayout  get() = findView(R.id.addToRouteButtonBar) as LinearLayout
    private val cancelAddToRouteButton: Button get() = findView(R.id.cancelAddToRouteButton) as Button
    private val recyclerView: RecyclerView get() = findView(R.id.recyclerView) as RecyclerView
    /**
     * Casts whatever adapter the RecyclerView holds, so it relies on init having installed an
     * InspectionListAdapter first.
     */
    private val inspectionsAdapter: InspectionListAdapter get() = recyclerView.adapter as InspectionListAdapter
    private val filterInput: EditText get() = findView(R.id.filterInput) as EditText

    /**
     * The add-to-route click is forwarded as refresh to every listener, each treated as an
     * InspectionListPresenter.
     */
    private fun onAddToRouteClick(view: View){
        for (presenter in listeners as Set<InspectionListPresenter>) {
            presenter.refresh()
        }
    }
    private fun onCancelAddToRouteClick(view: View){
        for (presenter in listeners as Set<InspectionListPresenter>) {
            presenter.clearFilters()
        }
    }
    /**
     * The adapter gets this view for both constructor arguments and reads its rows from the view
     * model; the layout manager and adapter are set before the input listeners are attached.
     */
    init {
        val inspectionListAdapter = InspectionListAdapter(this, this)
        inspectionListAdapter.setDataSource(viewModel)
        recyclerView.layoutManager = LinearLayoutManager(hostContext)
        recyclerView.adapter = inspectionListAdapter
        addToRouteButton.setOnClickListener {view -> this.onAddToRouteClick(view)}
        cancelAddToRouteButton.setOnClickListener {view -> this.onCancelAddToRouteClick(view)}
        filterInput.addTextChangedListener(this)
        filterInput.setOnEditorActionListener(this)
        // The sort menu comes from the view model, and setSortOptions also makes this view the
        // spinner's selection listener.
        setSortOptions(viewModel.buildMenuItems(hostContext) as List<OrderingSpec>)
    }

    /**
     * Usable from init although declared after it, because a getter-only property has no backing
     * field to initialise.
     */
    private val sortSpinner: Spinner get() = findView(R.id.sortSpinner) as Spinner

    private fun setSortOptions(list: List<OrderingSpec>) {
        val adapter = ArrayAdapter<OrderingSpec>(hostContext, R.layout.spinner)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        adapter.addAll(list)
        sortSpinner.adapter = adapter
        sortSpinner.onItemSelectedListener = this@InspectionsListView
    }

    override fun getRootView(): View = rootView

    fun disableAddToRouteButton() {
        addToRouteButton.isEnabled = false
    }
    fun enableAddToRouteButton() {
        addToRouteButton.isEnabled = true
    }

    fun hideAddToRouteBar() {
        addToRouteButtonBar.visibility = View.GONE
    }

    fun refreshAdapter() {
        inspectionsAdapter.notifyDataSetChanged()
    }
    fun selectSortOption(i: Int) {
        sortSpinner.setSelection(i)
    }

    fun showAddToRouteBar() {
        addToRouteButtonBar.visibility = View.VISIBLE
    }

    override fun onItemClicked(inspection: InspectionW) {
        for (presenter in listeners as Set<InspectionListPresenter>) {
            presenter.bindItem(inspection)
        }
    }

    /**
     * After every edit, each presenter receives the whole current filter text, or an empty string
     * when the editable is null.
     */
    override fun afterTextChanged(editable: Editable?) {
        for (presenter in listeners as Set<InspectionListPresenter>) {
             presenter.setSearchQuery(editable?.toString() ?: "")
        }
    }

    override fun isSelectable(inspection: InspectionW): Boolean {
        return viewModel.canEdit(inspection)
    }

    override fun beforeTextChanged(sequence: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun isActive()= viewModel.isLoading


    override fun onEditorAction(view: TextView?, id: Int, p2: KeyEvent?): Boolean {
        // Returning false leaves the event to default handling; only a done action from the filter
        // box hides the keyboard and clears focus.
        if (view != filterInput || !GridUtils.isImeDoneAction(id, p2)) return false
        ViewExtensionsKt.hideKeyboard(filterInput)
        filterInput.clearFocus()
        return true
    }

    override fun onItemSelected(adapterView: AdapterView<*>, p1: View?, index: Int, p3: Long) {
        val item = adapterView.adapter.getItem(index)
        // Skips any row that is not an OrderingSpec, the only type the spinner's adapter is filled
        // with.
        if (item !is OrderingSpec) return
        for (presenter in listeners as Set<InspectionListPresenter>) {
            presenter.applySort(item)
        }
    }

    override fun onNothingSelected(adapterView: AdapterView<*>) {

    }

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * Selection and long-click bypass the presenters: select opens details through the view model,
     * and a long click asks it to delete.
     */
    override fun select(inspection: InspectionW) {
        viewModel.showDetails(inspection)
    }

    override fun onItemLongClicked(inspection: InspectionW) {
        viewModel.onDelete(inspection)
    }
}
