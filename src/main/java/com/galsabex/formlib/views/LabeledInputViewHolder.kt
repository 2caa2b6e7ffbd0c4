/*
 * Adds an input area below the label of a form row: a vertical layout that holds an error line
 * first, then any input views that subclasses add with addInputView. On bind, it grays the label
 * for locked fields, colors the row background from isSatisfied, and shows the error text only
 * when the field returns one. Subclass binds call this bind first and then fill in their own input
 * view.
 */
package com.galsabex.formlib.views

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galsabex.android.R
import app.form2.BaseFormField

internal abstract class LabeledInputViewHolder(context: Context, colorProvider: ColorProvider) :
    LabeledFormElementViewHolder(context, colorProvider) {
        
    /**
     * Property initializers run after the parent constructor has added the label, and before the
     * init block below, so both views exist when init places them.
     */
    private val inputLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    private val errorView = TextView(context).apply {
        setTextColor(colorProvider.getErrorTextColor())
        setTextSize(TypedValue.COMPLEX_UNIT_PX,
            resolveDimen(R.dimen.form_error_message_text_size))
        setTypeface(null, Typeface.BOLD)
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    init {
        // The error view goes in first, so any error message appears above the inputs added later.
        inputLayout.addView(errorView)
        // Going through addContentView gives the whole input area the cell padding and places it
        // under the label.
        addContentView(inputLayout)
    }

    override fun bindModel() {
        super.bindModel()
        // The cast assumes every model bound here is a BaseFormField; another model type would
        // throw here.
        val input = this.model as BaseFormField
        
        if (input.isLocked) {
            labelView.setTextColor(colorProvider.getDisabledTextColor())
        } else {
            labelView.setTextColor(colorProvider.getNormalTextColor())
        }
        
        // Unsatisfied inputs get the invalid highlight, and satisfied ones a transparent
        // background.
        if (input.isSatisfied()) {
            itemView.setBackgroundColor(Color.TRANSPARENT)
        } else {
            itemView.setBackgroundColor(colorProvider.getInvalidHighlightColor())
        }
        
        val errorMessage = input.getErrorMessage()
        
        // GONE rather than INVISIBLE, so a field with no error leaves no blank line above its
        // input.
        if (errorMessage != null) {
            errorView.text = errorMessage
            errorView.visibility = View.VISIBLE
        } else {
            errorView.visibility = View.GONE
        }
    }

    protected fun addInputView(inputView: View) {
        inputLayout.addView(inputView)
    }
}
