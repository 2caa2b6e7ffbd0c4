/*
 * Shows inspections in a list whose data and selection state live in the selection handler. Taps
 * toggle selection and then redraw the list. Filter text changes and the next button are forwarded
 * to SupportEmailEvents listeners. Each view is looked up anew through findView on every access.
 */
package app.screens.supportemail

import android.content.res.Resources
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ListeningFragment
import app.inspection.list.InspectionListAdapter
import app.inspection.list.InspectionListDelegate
import app.inspection.list.InspectionListObserver
import app.photo.GridUtils
import app.util2.ViewExtensionsKt
import com.galsabex.android.R
import com.galsabex.android.model.activerecord.InspectionW

class SupportEmailScreen(
    inflater: LayoutInflater,
    private val resources: Resources,
    container: ViewGroup?,
    private val model: InspectionSelectionHandler
) : ListeningFragment(), TextWatcher, TextView.OnEditorActionListener, InspectionListDelegate, InspectionListObserver {
    private val root: View = inflater.inflate(R.layout.support_email_fragment, container, false)

    override fun getRootView(): View = root

    /**
     * Recomputed on each access, so listeners registered later also receive events.
     */
    private val events: List<SupportEmailEvents> get() = listeners.filterIsInstance<SupportEmailEvents>()

    private val filterInput: EditText
        get() = findView(R.id.filterInput) as EditText

    private val nextButton: Button
        get() = findView(R.id.nextButton) as Button

    private val recyclerView: RecyclerView
        get() = findView(R.id.recyclerView) as RecyclerView

    private val inspectionsAdapter: InspectionListAdapter
        get() = recyclerView.adapter as InspectionListAdapter

    /**
     * The root property is declared above this block, so it is already inflated when the view
     * lookups run.
     */
    init {
        val adapter = InspectionListAdapter(this, this)
        // The adapter reads its rows from the model, and this screen acts as both its delegate and
        // its observer.
        adapter.setDataSource(model)

        recyclerView.layoutManager = LinearLayoutManager(hostContext)
        recyclerView.adapter = adapter

        nextButton.setOnClickListener {
            events.forEach { listener ->
                listener.onSelectionConfirmed()
            }
        }

        filterInput.addTextChangedListener(this)
        filterInput.setOnEditorActionListener(this)
    }

    override fun isActive() = true

    fun refreshList() {
        // Rebinds every row so that selection marks read from the model are refreshed.
        inspectionsAdapter.notifyDataSetChanged()
    }

    /**
     * A row is reported selectable exactly when the model has it selected.
     */
    override fun isSelectable(inspection: InspectionW): Boolean {
        return model.isSelected(inspection)
    }

    override fun select(inspection: InspectionW) {
    }

    override fun onItemClicked(inspection: InspectionW) {
        model.toggleSelection(inspection)

        refreshList()
    }

    /**
     * A long click behaves the same as a normal click.
     */
    override fun onItemLongClicked(inspection: InspectionW) {
        model.toggleSelection(inspection)

        refreshList()
    }


    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // A null Editable is sent as an empty filter string.
        events.forEach { listener -> listener.onFilterChanged(s?.toString() ?: "") }
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Handles only the filter field's done action, which returns true to consume it. Any other
        // action returns false so default handling applies.
        val keyMatched = filterInput == textView && GridUtils.isImeDoneAction(actionId, keyEvent)

        if (keyMatched) {
            ViewExtensionsKt.hideKeyboard(filterInput)
            filterInput.clearFocus()
            return true
        }

        return false
    }
}
