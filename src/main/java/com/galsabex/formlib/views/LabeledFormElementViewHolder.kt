/*
 * Base holder for form rows: the item view is a vertical LinearLayout with a bold label on top,
 * and subclasses add their own views below it through addContentView. The layout is built in the
 * companion object, because the superclass constructor needs the item view before this class's
 * init can run. bindModel shows or hides the label, and each subclass calls it first before
 * binding its own views.
 */
package com.galsabex.formlib.views

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galsabex.android.R
import app.form.model.BaseElement

internal abstract class LabeledFormElementViewHolder(context: Context, colorProvider: ColorProvider) :
    FormElementViewHolder(
        createLinearLayout(context),
        colorProvider
    ) {
        
    /**
     * The label is the first child of the container, so every content view added later appears
     * below it.
     */
    val labelView: TextView
    
    private val container: LinearLayout
        get() = itemView as LinearLayout

    private fun getHorizontalPadding(context: Context) =
        context.resources.getDimensionPixelSize(R.dimen.form_cell_horizontal_padding)

    private fun getVerticalPadding(context: Context) =
        context.resources.getDimensionPixelSize(R.dimen.form_cell_vertical_padding)

    init {
        labelView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resolveDimen(R.dimen.form_label_text_size))
            setTypeface(null, Typeface.BOLD)
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            setTextColor(colorProvider.getNormalTextColor())
        }
        container.addView(labelView)
    }

    override fun bindModel() {
        // If the model is not a BaseElement, the label keeps whatever state it had before.
        val model = model as? BaseElement ?: return
        val text = model.label
        // Both a null label and an empty one hide the label with GONE, so it takes no space in the
        // row.
        val visible = text !== null && !text.isEmpty()
        
        if (!visible) {
            labelView.visibility = View.GONE
        } else {
            labelView.text = text
            labelView.visibility = View.VISIBLE
        }
    }

    protected fun addContentView(contentView: View) {
        // Keeps the content view's own width and height when it has layout params. If copying them
        // throws, for example because the view has none yet, both width and height fall back to
        // wrap_content.
        val params = try {
            LinearLayout.LayoutParams(contentView.layoutParams)
        } catch (e: Exception) {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // In this vertical container, centering places narrower content horizontally in the middle
        // of the row.
        params.gravity = Gravity.CENTER
        contentView.layoutParams = params
        val padding = getHorizontalPadding(context)
        val verticalPadding = getVerticalPadding(context)
        // The same cell padding is set on every content view, which replaces any padding the view
        // already had.
        contentView.setPadding(padding, verticalPadding, padding, verticalPadding)
        container.addView(contentView)
    }

    companion object {
        private fun createLinearLayout(context: Context) =
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
    }
}
