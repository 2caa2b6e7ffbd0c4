/*
 * Builds the upload-record details view. It inflates the layout once, connects the RecyclerView to
 * an UploadRecordAdapter that reads from the given RecordSource, and offers refresh to redraw the
 * rows after the source's data changes.
 */
package app.uploaddetails

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ViewFragment
import com.galsabex.android.R

class UploadRecordDetailsView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        private val model: RecordSource) : ViewFragment() {

    /**
     * With attachToRoot set to false, the view is not added to viewGroup here; viewGroup only
     * supplies the layout parameters.
     */
    private val root = inflater.inflate(
            R.layout.upload_record_details_fragment,
            viewGroup,
            false
    )

    /**
     * The cast holds only after init has installed the UploadRecordAdapter.
     */
    private val detailsAdapter: UploadRecordAdapter
        get() {
            return recyclerView.adapter as UploadRecordAdapter
        }

    /**
     * This is looked up again through findView on each access rather than cached.
     */
    private val recyclerView: RecyclerView
        get() {
            return findView(R.id.recyclerView) as RecyclerView
        }

    init {

        with (recyclerView) {

            val recordAdapter = UploadRecordAdapter()
            recordAdapter.setDataSource(model)

            layoutManager = LinearLayoutManager(hostContext)
            adapter = recordAdapter
        }
    }

    override fun getRootView(): View {
        return root
    }

    /**
     * Every row is rebound; call this whenever the RecordSource's contents change.
     */
    fun refresh() {
        detailsAdapter.notifyDataSetChanged()
    }

}
