/*
 * Inflates any layout resource with the parent's context and layout params, but the caller must
 * attach the view.
 */
package app.labels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

object LayoutResourceInflater {
    fun inflate(viewGroup: ViewGroup, layoutResId: Int): View {
        val inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        return inflater.inflate(layoutResId, viewGroup, false)
    }
}
