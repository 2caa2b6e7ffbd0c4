/*
 * Callback that takes a new exposure value and shows it as short feedback text on the fragment's
 * screen wrapper; invoke casts its argument to Float and returns Unit.
 */
package app.camera;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ExposureLambda  extends Lambda implements Function1 {
   final InspectionFragment owner;

    ExposureLambda(InspectionFragment frag) {
        super(1);
        owner = frag;
    }

    public final void accept(Float exposure) {
        LorveDexScreen screen = owner.viewWrapper;
        // viewWrapper must be assigned before this runs, otherwise an uninitialized-property
        // exception is thrown.
        if (screen == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            screen = null;
        }

        // %+.2f always prints the sign and two decimals in the default locale, so 0.5 gives
        // "Exposure +0.50" and -1 gives "Exposure -1.00".
        String feedback = String.format("Exposure %+.2f", Arrays.copyOf(new Object[]{exposure}, 1));
        Intrinsics.checkNotNullExpressionValue(feedback, "format(this, *args)");
        screen.showSettingFeedback(feedback);
    }

    @Override
    public Object invoke(Object paramAnonymousObject) {
        accept((Float) paramAnonymousObject);
        return Unit.INSTANCE;
    }
}
