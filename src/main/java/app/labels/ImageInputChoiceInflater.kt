/*
 * Inflates the image input choice cell with the parent's context and layout params, leaving the
 * caller to attach it.
 */
package app.labels

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galsabex.android.R

object ImageInputChoiceInflater {
    fun inflate(viewGroup: ViewGroup): View {
        val inflater = viewGroup.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                as LayoutInflater

        return inflater.inflate(R.layout.image_input_choice_cell, viewGroup, false)
    }
}
