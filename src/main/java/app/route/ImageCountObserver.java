/*
 * Handles each Integer value for RouteFragment by scrolling the fragment's layout wrapper to that
 * value.
 */
package app.route;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ImageCountObserver extends Lambda implements Function1 {
    final RouteFragment owner;

    ImageCountObserver(RouteFragment fragment) {
        super(1);
        this.owner = fragment;
    }

    public final void setImageCount(Integer it) {
        // When the fragment has no wrapper yet, Kotlin's uninitialized-property exception is
        // thrown and no scroll happens.
        RouteLayoutWrapper viewWrapper = RouteFragment.viewWrapperOf(owner);
        if (viewWrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            viewWrapper = null;
        }

        Intrinsics.checkNotNullExpressionValue(it, "it");
        // The value is used directly as the scroll target passed to scrollTo.
        viewWrapper.scrollTo(it);
    }

    @Override
    public Object invoke(Object value) {
        setImageCount((Integer)value);
        // Returns Unit so the call matches the one-argument function shape.
        return Unit.INSTANCE;
    }
}
