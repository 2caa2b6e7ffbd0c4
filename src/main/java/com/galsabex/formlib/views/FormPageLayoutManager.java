/*
 * Grid layout manager for form pages. It fits as many 288 dp columns as the padded width allows
 * and recomputes the count only when that width changes.
 */
package com.galsabex.formlib.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.photo.GridUtils;

public final class FormPageLayoutManager extends GridLayoutManager {
   public static final FormViewsHelper Companion = new FormViewsHelper(null);
   private final int columnWidthPx;
   /**
    * Starts at 0, so the first layout with a non-zero width sets the span count.
    */
   private int lastWidth;

   public FormPageLayoutManager(Context context) {
      super(context, 1);
      this.columnWidthPx = GridUtils.INSTANCE.dpToPx(context, 288.0F);
   }

   // Recomputes the span count whenever the usable width changes
   @Override
   public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      int width = this.getWidth() - this.getPaddingRight() - this.getPaddingLeft();
      if (width != this.lastWidth) {
         // Integer division drops the remainder, e.g. with 576 px columns a width of 1000 gives 1
         // span and 1200 gives 2. Narrower widths still get 1.
         this.setSpanCount(Math.max(1, width / this.columnWidthPx));
         this.lastWidth = width;
      }

      super.onLayoutChildren(recycler, state);
   }
}
