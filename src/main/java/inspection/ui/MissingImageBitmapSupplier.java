/*
 * Zero-argument function that decodes the placeholder drawable into a Bitmap through the
 * fragment's resources. Each invocation decodes again, so every caller gets its own bitmap.
 */
package inspection.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class MissingImageBitmapSupplier extends Lambda implements Function0 {
   final InspectionFormFragment fragment;

   MissingImageBitmapSupplier(InspectionFormFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Bitmap invoke() {
      // getResources needs the fragment to be attached to a context when this is invoked.
      return BitmapFactory.decodeResource(this.fragment.getResources(), R.drawable.missing_image_placeholder);
   }
}
