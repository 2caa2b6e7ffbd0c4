package app.labels;

import com.galsabex.android.model.activerecord.ImageLabelW;

import java.util.Comparator;

public final class LabelNameComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Orders labels by their label text.
      return k6.a_2.a(((ImageLabelW)first).getLabel(), ((ImageLabelW)second).getLabel());
   }
}
