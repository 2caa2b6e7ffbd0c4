/*
 * Forwards each inspection value observed from the view model to the crew fragment, which then
 * rebinds its warnings, photo and crew list. invoke casts the value and returns Unit, as Kotlin
 * function types require.
 */
package app.crew;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InspectionObserver extends Lambda implements Function1 {
  final ObviLixCrewFragment fragment;

  InspectionObserver(ObviLixCrewFragment fragment) {
    super(1);
    this.fragment = fragment;
  }

  public final void onInspectionChanged(InspectionW it) {
    ObviLixCrewFragment fragment = this.fragment;
    Intrinsics.checkNotNullExpressionValue(it, "it");
    ObviLixCrewFragment.onInspectionUpdated(fragment, it);
  }

  @Override
  public Object invoke(Object value) {
    this.onInspectionChanged((InspectionW) value);
    return Unit.INSTANCE;
  }
}
