/*
 * Stateless one-argument function that turns a LocalStatus into its display label via
 * InspectionFormatter.statusLabel; its shared instance serves as the per-item transform when
 * status labels are joined for a title.
 */
package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW.LocalStatus;

import kotlin.jvm.functions.Function1;
import app.inspection3.InspectionFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LocalStatusLabeler extends Lambda implements Function1 {
   public static final LocalStatusLabeler instance = new LocalStatusLabeler();

   LocalStatusLabeler() {
      super(1);
   }

   @Override
   public Object invoke(Object status) {
      // Casts the argument, so a value that is not a LocalStatus throws ClassCastException.
      return this.toLabel((LocalStatus) status);
   }

   public final CharSequence toLabel(LocalStatus it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return InspectionFormatter.statusLabel(it);
   }
}
