/*
 * Returns the owner view's R.id.button child as a Button; a missing view throws.
 */
package app.cells

import android.view.View
import android.widget.Button
import com.galsabex.android.R

internal class ButtonFinder(private val owner: View) : () -> Button {

    override fun invoke(): Button {
        return owner.findViewById<Button>(R.id.button)!!
    }
}
