/*
 * Returns the owner view's R.id.subTitleView child as a TextView; a missing view throws.
 */
package app.cells

import android.view.View
import android.widget.TextView
import com.galsabex.android.R

internal class SubtitleFinder(private val owner: View) : () -> TextView {

    override fun invoke(): TextView {
        return owner.findViewById<TextView>(R.id.subTitleView)!!
    }
}
