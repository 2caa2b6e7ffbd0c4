/*
 * Gives a fresh lookup of the context's LayoutInflater on each invoke, usable as a function value.
 */
package app.labels

import android.content.Context
import android.view.LayoutInflater

internal class LayoutInflaterProvider(context: Context) : () -> LayoutInflater {
    private val context = context

    override fun invoke(): LayoutInflater {
        return context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
