/*
 * Shows mileage records from a MileageListState in a RecyclerView and forwards each user action to
 * every registered MileageListView. The view never changes the model itself: record clicks, long
 * presses, button cells, date buttons and the reminders switch are all relayed to listeners.
 * refreshRecords and bindReminders pull current values from the model when they are called.
 */
package app.mileage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cells.ButtonModel
import app.fragments.ListeningFragment
import app.photo.LocalDate2
import com.galsabex.android.R

class MileageRecordsView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    private val model: MileageListState
) : ListeningFragment(),
    MileageRecordCellListener,
    CompoundButton.OnCheckedChangeListener,
    View.OnClickListener {
    /**
     * Declared above the init block, so it is inflated before init runs; attachToRoot is false, so
     * the container only supplies layout parameters.
     */
    private val root: View = inflater.inflate(R.layout.mileage_records_fragment, container, false)

    override fun getRootView(): View = root

    /**
     * Recomputed on each access, so listeners added later are reached; listeners of other types
     * are skipped.
     */
    private val listViews: List<MileageListView> get() = listeners.filterIsInstance<MileageListView>()

    private val fromButton get() = findView(R.id.fromButton) as Button
    private val toButton get() = findView(R.id.toButton) as Button

    /**
     * Only valid after init installs the adapter; the cast fails before that.
     */
    private val recordsAdapter: MileageRecordsAdapter get() = recyclerView.adapter as MileageRecordsAdapter
    private val recyclerView get() = findView(R.id.recyclerView) as RecyclerView

    private val remindersSwitch get() = findView(R.id.remindersSwitch) as SwitchCompat

    init {
        MileageRecordsAdapter(this).apply {
            setDataSource(model)
        }.also {
            recyclerView.layoutManager = LinearLayoutManager(hostContext)
            recyclerView.adapter = it
        }

        listOf(fromButton, toButton).forEach {
            it.setOnClickListener(this)
        }

        bindReminders()
    }

    /**
     * Refresh the from and to dates.
     */
    fun refreshRecords() {
        fromButton.text = model.fromDate.format2("MMM d, yyyy")
        toButton.text = model.toDate.format2("MMM d, yyyy")

        // Rebinds every row from the model rather than diffing.
        recordsAdapter.notifyDataSetChanged()
    }

    fun bindReminders() {
        with (remindersSwitch) {
            // The listener is detached while isChecked is set, so showing the model's value does
            // not fire onCheckedChanged and echo it back to the listeners as a user change.
            setOnCheckedChangeListener(null)
            isChecked = model.isMileageTrackingEnabled
            setOnCheckedChangeListener(this@MileageRecordsView)

            text =
                if (isChecked) hostContext.getString(R.string.reminders_on)
                else hostContext.getString(R.string.reminders_off)
        }
    }

    override fun onRecordClicked(date: LocalDate2) {
        listViews.forEach { it.openRecord(date) }
    }

    override fun onRecordLongPressed(date: LocalDate2) {
        listViews.forEach { it.setContextRecord(date) }
    }

    override fun onButtonClick(buttonCellModel: ButtonModel) {
        // Any button cell triggers showRecords; the cell model is not inspected.
        listViews.forEach { it.showRecords() }
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        listViews.forEach { it.setTrackingEnabled(isChecked) }
    }

    override fun onClick(v: View?) {
        // A null view or any other id falls through and does nothing.
        when (v?.id) {
            R.id.fromButton -> listViews.forEach { it.showFromDatePicker() }
            R.id.toButton -> listViews.forEach { it.showToDatePicker() }
        }
    }
}
