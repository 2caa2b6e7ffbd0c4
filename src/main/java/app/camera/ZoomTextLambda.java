/*
 * Callback that shows a zoom factor as short feedback text on the fragment's screen wrapper,
 * prefixed with "x".
 */
package app.camera;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ZoomTextLambda extends Lambda implements Function1 {
    final InspectionFragment owner;

    ZoomTextLambda(InspectionFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void accept(Float zoom) {
        LorveDexScreen screen = owner.viewWrapper;
        // viewWrapper must be assigned before the first call, otherwise an uninitialized-property
        // exception is thrown.
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            screen = null;
        }

        // Two decimals in the default locale, so 1.5 becomes "x1.50" and 2 becomes "x2.00".
        String feedback = String.format("x%.2f", Arrays.copyOf(new Object[]{zoom}, 1));
        Intrinsics.checkNotNullExpressionValue(feedback, "format(this, *args)");
        screen.showSettingFeedback(feedback);
    }

    @Override
    public Object invoke(Object paramAnonymousObject) {
        accept((Float) paramAnonymousObject);
        return Unit.INSTANCE;
    }
}
