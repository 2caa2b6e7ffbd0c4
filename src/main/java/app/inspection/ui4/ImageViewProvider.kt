/*
 * Returns the cell's imageView each time it is invoked; the !! throws if the view is absent.
 */
package app.inspection.ui4

import android.widget.ImageView
import com.galsabex.android.R

class ImageViewProvider(private val holder: CompanyPhotoCell) : () -> ImageView {
    override fun invoke(): ImageView = holder.itemView.findViewById<ImageView>(R.id.imageView)!!
}
