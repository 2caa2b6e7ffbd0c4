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
     * Inflated without attaching to container; the view getters below all look up children of this
     * root.
     */
    override val rootView: View = inflater.inflate(R.layout.mileage_records_fragment, container, false)

    private val fromButton get() = rootView.findViewById<Button>(R.id.fromButton)
    private val toButton get() = rootView.findViewById<Button>(R.id.toButton)

    /**
     * Assumes the adapter set during init; the cast fails if it is read before that or replaced
     * with another type.
     */
    private val recordsAdapter: MileageRecordsAdapter get() = recyclerView.adapter as MileageRecordsAdapter
    private val recyclerView get() = rootView.findViewById<RecyclerView>(R.id.recyclerView)

    private val remindersSwitch get() = rootView.findViewById<SwitchCompat>(R.id.remindersSwitch)

    /**
     * The adapter must be attached before anything reads recordsAdapter, which casts
     * recyclerView.adapter.
     */
    init {
        MileageRecordsAdapter(this).apply {
            dataSource = model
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
    fun refreshDateLabels() {
        fromButton.text = model.fromDate.format2("MMM d, yyyy")
        toButton.text = model.toDate.format2("MMM d, yyyy")

        // The adapter is told to refresh after the date labels change, since the visible records
        // depend on the range.
        recordsAdapter.notifyDataSetChanged()
    }

    fun bindReminders() {
        with (remindersSwitch) {
            // The listener is detached while isChecked is set from the model, so restoring state
            // does not report a user toggle to listeners.
            setOnCheckedChangeListener(null)
            isChecked = model.isMileageTrackingEnabled
            setOnCheckedChangeListener(this@MileageRecordsView)

            // The label is chosen from the switch's value after syncing, so it matches
            // model.isMileageTrackingEnabled.
            text =
                if (isChecked) hostContext.getString(R.string.reminders_on)
                else hostContext.getString(R.string.reminders_off)
        }
    }

    override fun showFromDate(date: LocalDate2) {
        listeners.forEach { it.showFromDate(date) }
    }

    override fun showToDate(date: LocalDate2) {
        listeners.forEach { it.showToDate(date) }
    }

    override fun onButtonCellClicked(buttonCellModel: ButtonModel) {
        listeners.forEach { it.showRecords() }
    }

    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        listeners.forEach { it.trackingEnabled = isChecked }
    }

    override fun onClick(v: View?) {
        // Only the from and to buttons register this listener; any other id is ignored.
        when (v?.id) {
            R.id.fromButton -> listeners.forEach { it.showDeleteConfirm() }
            R.id.toButton -> listeners.forEach { it.showEmptyState() }
        }
    }
}
