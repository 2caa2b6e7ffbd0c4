/*
 * Observer callback that hands each new inspection value to ImagesFragment.onInspectionChanged.
 * invoke runs handleInspection and returns Unit.
 */
package app.images;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InspectionHandler extends Lambda<Unit> implements Function1<InspectionW, Unit> {
    InspectionHandler(ImagesFragment imagesFragment) {
        super(1);
        this.this$0 = imagesFragment;
    }

    final ImagesFragment this$0;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(InspectionW inspectionW) {
        handleInspection(inspectionW);
        return Unit.INSTANCE;
    }

    public final void handleInspection(InspectionW inspectionW) {
        ImagesFragment imagesFragment = this.this$0;
        // A null inspection stops here with a NullPointerException, so onInspectionChanged
        // receives only non-null values through this path.
        Intrinsics.checkNotNullExpressionValue(inspectionW, "it");
        ImagesFragment.onInspectionChanged(imagesFragment, inspectionW);
    }
}
