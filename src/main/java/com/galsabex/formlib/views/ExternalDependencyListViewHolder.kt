/*
 * Shows a labeled, read-only text list of an element's dependencies. It uses the parent's label
 * binding, then puts one dependency on each line.
 */
package com.galsabex.formlib.views

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.TextView
import app.form.model.DependencyElement

internal class ExternalDependencyListViewHolder(context: Context, colorProvider: ColorProvider) :
    LabeledFormElementViewHolder(context, colorProvider) {
        
    private val listView: TextView
        
    init {
        listView = TextView(context).apply {
            setTextColor(colorProvider.getNormalTextColor())
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        addContentView(listView)
    }

    override fun bindModel() {
        super.bindModel()
        val dependency = model as DependencyElement
        // TextUtils.join puts a newline between entries, so three dependencies take three lines
        // and an empty list gives empty text.
        listView.text =
            TextUtils.join("\n", dependency.dependencies)
    }
}
