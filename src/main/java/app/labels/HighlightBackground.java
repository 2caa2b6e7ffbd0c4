/*
 * No-argument function that loads the highlighted list item background from the captured Context
 * through ContextCompat. LabelSelectorAdapter wraps it in a lazy, so the drawable loads at most
 * once.
 */
package app.labels;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HighlightBackground extends Lambda implements Function0 {
   final Context context;

   HighlightBackground(Context context) {
      super(0);
      this.context = context;
   }

   @Override
   public final Drawable invoke() {
      return androidx.core.content.ContextCompat.getDrawable(this.context, R.drawable.highlighted_list_item_background);
   }
}
