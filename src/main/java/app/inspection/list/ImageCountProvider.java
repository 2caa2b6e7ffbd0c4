/*
 * Producer returning the image-count TextView looked up by id in the owner's item view, or null if
 * absent.
 */
package app.inspection.list;

import android.widget.TextView;

import com.galsabex.android.R;

import app.callbacks.Producer;
import kotlin.jvm.internal.Lambda;

final class ImageCountProvider extends Lambda implements Producer {
   final InspectionViewHolder owner;

   ImageCountProvider(InspectionViewHolder owner) {
      super(0);
      this.owner = owner;
   }

   @Override
   public final TextView create() {
      return (TextView) this.owner.itemView.findViewById(R.id.imageCount);
   }
}
