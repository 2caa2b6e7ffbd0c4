/*
 * Builds the sync-errors screen from an inflated layout: a list of errors fed by a model through
 * SyncErrorAdapter, plus call and email support buttons. The constructor inflates the layout, then
 * wires the adapter, a vertical divider and both click handlers. Afterwards the host calls refresh
 * to redraw the list and can toggle the call button. Clicks are forwarded to every registered
 * listener.
 */
package app.inspection.ui

import android.annotation.SuppressLint
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fragments.ListeningFragment
import com.galsabex.android.R

class ServerSyncErrorsView(
    inflater: LayoutInflater,
    private val resources: Resources,
    parentView: ViewGroup?,
    model: SyncErrorsListModel
) : ListeningFragment() {

    /**
     * attachToRoot is false, so parentView only supplies layout parameters and the view is not
     * added to it here.
     */
    private val rootView: View = inflater.inflate(R.layout.server_sync_errors_fragment, parentView, false)
    /**
     * These getters look the view up again on every access instead of caching it. The adapter cast
     * throws if no SyncErrorAdapter has been set.
     */
    private val errorsAdapter
        get() = recyclerView.adapter as SyncErrorAdapter
    private val callSupportButton
        get() = findView(R.id.callSupportButton) as Button
    private val emailSupportButton
        get() = findView(R.id.emailSupportButton) as Button
    private val recyclerView
        get() = findView(R.id.recyclerView) as RecyclerView

    init
    {
        // The adapter is set here, so errorsAdapter and refresh work only after construction.
        with(SyncErrorAdapter()) {

            setDataSource(model)

            recyclerView.layoutManager = LinearLayoutManager(hostContext)
            recyclerView.adapter = this
        }

        val dividerItemDecoration = DividerItemDecoration(hostContext, DividerItemDecoration.VERTICAL)
        val surveyListDrawable = ContextCompat.getDrawable(hostContext, R.drawable.list_separator)

        // If the separator drawable cannot be resolved, the decoration keeps its default divider.
        if (surveyListDrawable != null) {
            dividerItemDecoration.setDrawable(surveyListDrawable)
        }

        recyclerView.addItemDecoration(dividerItemDecoration)
        callSupportButton.setOnClickListener(this::onCallSupportClicked)
        emailSupportButton.setOnClickListener(this::onEmailSupportClicked)
    }

    private fun onCallSupportClicked(view: View)
    {
        // Each listener is cast to SyncErrorsView, so a listener of any other type throws
        // ClassCastException on click.
        for (listener in listeners) {
            (listener as SyncErrorsView).onErrorsDismissed()
        }
    }

    private fun onEmailSupportClicked(view: View)
    {
        for (listener in listeners) {
            (listener as SyncErrorsView).onErrorsLoaded()
        }
    }

    fun disableCallSupport()
    {
        callSupportButton.isEnabled = false
    }

    fun enableCallSupport()
    {
        callSupportButton.isEnabled = true
    }

    /**
     * Redraws every row at once rather than animating individual item changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun refresh() {
        errorsAdapter.notifyDataSetChanged()
    }

    override fun getRootView(): View {
        return rootView
    }
}
