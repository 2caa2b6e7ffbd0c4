/*
 * Builds the upload summary screen: a list of summary items and two buttons that show the start
 * and end of the date range. The RecyclerView's SummaryAdapter reads from the DateRangeProvider
 * and is given this view, so it can report taps on dates. This view passes those taps and both
 * button clicks to every registered listener as DatePickerListener calls. Call refreshDates after
 * the range changes, so the labels and the list match the provider.
 */
package app.uploadsummary

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ListeningFragment
import app.photo.LocalDate2
import com.galsabex.android.R

class UploadRecordsSummaryView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        private val model: DateRangeProvider) :
        ListeningFragment(),
        DateClickObserver,
        View.OnClickListener {

    private val root = inflater.inflate(
            R.layout.upload_records_summary_fragment,
            viewGroup,
            false
    )

    private val summaryAdapter: SummaryAdapter
        get() {
            return recyclerView.adapter as SummaryAdapter
        }

    private val fromButton: Button
        get() {
            return findView(R.id.fromButton) as Button
        }

    private val recyclerView: RecyclerView
        get() {
            return findView(R.id.recyclerView) as RecyclerView
        }

    private val toButton: Button
        get() {
            return findView(R.id.toButton) as Button
        }

    init {

        with (recyclerView) {

            // This view is passed in as the adapter's observer, so taps on a date come back
            // through onDateClick.
            val summaryAdapter = SummaryAdapter(this@UploadRecordsSummaryView)
            summaryAdapter.setDataSource(model)

            layoutManager = LinearLayoutManager(hostContext)
            adapter = summaryAdapter
        }

        // Both buttons share this view as their click listener, and onClick tells them apart by
        // view id.
        listOf(fromButton, toButton).forEach { button ->
            button.setOnClickListener(this)
        }
    }

    override fun getRootView(): View {
        return root
    }


    fun refreshDates() {
        // The label reads the provider on each call, so it only updates when refreshDates runs.
        fromButton.text = model.fromDate.format2("MMM d, yyyy")
        toButton.text = model.toDate.format2("MMM d, yyyy")
        summaryAdapter.notifyDataSetChanged()
    }

    override fun onDateClick(date: LocalDate2) {
        // Every registered listener must be a DatePickerListener, because each one is cast before
        // it is called.
        listeners.forEach {
            (it as DatePickerListener).onDateSelected(date)
        }
    }

    override fun onClick(view: View?) {

        // A null view, or any id other than the two buttons, matches no branch and does nothing.
        when (view?.id) {

            R.id.fromButton -> {

                listeners.forEach {
                    (it as DatePickerListener).onFromDateClick()
                }
            }

            R.id.toButton -> {

                listeners.forEach {
                    (it as DatePickerListener).onToDateClick()
                }
            }
        }
    }


}
