/*
 * Lazily supplies the placeholder bitmap, decoded from the owning tab's resources on first
 * request, for property photos that cannot be shown.
 */
package app.inspection.infotab;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.galsabex.android.R;
import kotlin.jvm.internal.Lambda;

final class MissingImageInitializer extends Lambda implements t6.a_2 {
    final InspectionInfoTab owner;

    MissingImageInitializer(InspectionInfoTab this_) {
        super(0);
        owner = this_;
    }

    @Override
    public final Bitmap b() {
        return BitmapFactory.decodeResource(owner.getResources(), R.drawable.missing_image_placeholder);
    }
}
