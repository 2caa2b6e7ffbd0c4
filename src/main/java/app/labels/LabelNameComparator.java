/*
 * Orders two ImageLabelW by their getLabel text in natural string order. compareValues places a
 * null text before any non-null one.
 */
package app.labels;

import com.galsabex.android.model.activerecord.ImageLabelW;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class LabelNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      return ComparisonsKt.compareValues(((ImageLabelW)first).getLabel(), ((ImageLabelW)second).getLabel());
   }
}
