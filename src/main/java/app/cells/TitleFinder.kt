/*
 * Returns the owner view's R.id.titleView child as a TextView; a missing view throws.
 */
package app.cells

import android.view.View
import android.widget.TextView
import com.galsabex.android.R

internal class TitleFinder(private val owner: View) : () -> TextView {

    override fun invoke(): TextView {
        return owner.findViewById<TextView>(R.id.titleView)!!
    }
}
