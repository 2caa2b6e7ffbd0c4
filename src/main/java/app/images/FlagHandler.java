/*
 * Receives a Boolean flag from an observer and switches the ImagesFragment's view wrapper into or
 * out of selection mode. invoke runs handleFlag and returns Unit.
 */
package app.images;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class FlagHandler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    FlagHandler(ImagesFragment imagesFragment) {
        super(1);
        this.this$0 = imagesFragment;
    }

    final ImagesFragment this$0;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(Boolean bool) {
        handleFlag(bool);
        return Unit.INSTANCE;
    }

    public final void handleFlag(Boolean bool) {
        InspectionImagesTab viewWrapper = ImagesFragment.getViewWrapper(this.this$0);
        // A null value fails here with a NullPointerException before the view wrapper is touched.
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        viewWrapper.setSelectionMode(bool.booleanValue());
    }
}
