/*
 * Shows a decimal field by placing a DecimalInputView in the input area and giving it the current
 * model on each bind, after the parent has bound the label, highlight and error.
 */
package com.galsabex.formlib.views

import android.content.Context
import app.form2.DecimalFormField

internal class DecimalInputViewHolder(context: Context, colorProvider: ColorProvider) :
    LabeledInputViewHolder(context, colorProvider) {
        
    private val inputView: DecimalInputView
    
    init {
        inputView = DecimalInputView(context, this)
        addInputView(inputView)
    }

    override fun bindModel() {
        super.bindModel()
        val decimalField = model as DecimalFormField
        inputView.setModel(decimalField)
    }
}
