/*
 * Shows a titled sync row that reacts to upload progress: the constructor reads its style
 * attributes, inflates either the determinate or the indeterminate layout into itself, and shows
 * the title in the inactive color. After that, onUploadResult drives every change. A non-null
 * state switches the row to the active color, shows a spinner or a finished checkbox, and fills
 * the count label and bar. A null state goes through resetProgress, which puts the row back to its
 * idle look.
 */
package com.galsabex.android.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.galsabex.android.R
import app.sync.ProgressState
import app.inspection.ui.UploadReportListener

class ServerSyncProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), UploadReportListener {

    /**
     * Each view comes from its provider only on first access, and no field is read before the
     * inflate call in init.
     */
    private val labelView: TextView by lazy(LabelProvider(this))
    private val checkboxView: ImageView by lazy(CheckboxProvider(this))
    /**
     * These three views are nullable, so every use goes through ?. and does nothing when the
     * provider gave null.
     */
    private val activityIndicator: ProgressBar? by lazy(ActivityIndicatorProvider(this))
    private val progressLabelView: TextView? by lazy(ProgressLabelProvider(this))
    private val progressBarView: ProgressBar? by lazy(ProgressBarProvider(this))
    /**
     * Read once from the attributes and defaults to false; it picks which layout is inflated and
     * never changes afterwards.
     */
    private val determinate: Boolean
    private val activeColor: Int
    private val inactiveColor: Int

    init {
        val attributes = context.theme.obtainStyledAttributes(
            attrs, R.styleable.ServerSyncProgressView, 0, 0
        )
        // The title may be null when the attribute is not set; it is passed straight to
        // labelView.text.
        val title = attributes.getString(R.styleable.ServerSyncProgressView_title)
        determinate = attributes.getBoolean(R.styleable.ServerSyncProgressView_determinate, false)
        activeColor = attributes.getColor(
            R.styleable.ServerSyncProgressView_activeColor,
            Color.BLACK
        )
        inactiveColor = attributes.getColor(
            R.styleable.ServerSyncProgressView_inactiveColor,
            Color.GRAY
        )
        // Recycled only after every value has been copied into a local or a field, because the
        // TypedArray must not be read after recycle.
        attributes.recycle()

        val layout = if (determinate) {
            R.layout.server_sync_determinate_progress_view
        } else {
            R.layout.server_sync_indeterminate_progress_view
        }

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(layout, this, true)

        // This is the first read of labelView, and it runs only after the layout has been inflated
        // into this view.
        labelView.text = title
        labelView.setTextColor(inactiveColor)
    }

    /**
     * Returns the row to its idle look: all text in the inactive color, an empty count, and
     * neither spinner nor checkbox showing.
     */
    private fun resetProgress() {
        labelView.setTextColor(inactiveColor)
        progressLabelView?.setTextColor(inactiveColor)
        progressLabelView?.text = null
        // A max of 1 with progress 0 draws an empty bar without a zero maximum.
        progressBarView?.max = 1
        progressBarView?.progress = 0
        activityIndicator?.visibility = View.GONE
        // INVISIBLE keeps the checkbox's space in the layout, while the spinner above is GONE and
        // gives up its space.
        checkboxView.visibility = View.INVISIBLE
    }

    @SuppressLint("SetTextI18n")
    override fun onUploadResult(state: ProgressState?) {
        // A null state means there is nothing to show, so the row goes back to idle instead of
        // keeping the last result.
        if (state == null) {
            resetProgress()
            return
        }

        labelView.setTextColor(activeColor)
        if (state.isDone) {
            activityIndicator?.visibility = View.GONE
            checkboxView.visibility = View.VISIBLE
            checkboxView.setImageResource(
                if (state.completed == state.total) {
                    R.drawable.checkbox_green_checkmark_on_white
                } else {
                    R.drawable.checkbox_red_x_on_white
                }
            )
        } else {
            activityIndicator?.visibility = View.VISIBLE
            checkboxView.visibility = View.INVISIBLE
        }
        progressLabelView?.setTextColor(activeColor)
        // Shows the raw counts, for example "2/5", and the bar below then gets max 5 and progress
        // 2.
        progressLabelView?.text = "${state.completed}/${state.total}"
        progressBarView?.max = state.total
        progressBarView?.progress = state.completed
    }
}
