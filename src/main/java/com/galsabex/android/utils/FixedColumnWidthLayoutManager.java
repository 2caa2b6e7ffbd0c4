package com.galsabex.android.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.math.MathKt;

public final class FixedColumnWidthLayoutManager extends GridLayoutManager {
   private final int columnWidthDp;
   private final float dpPerPixel;
   private int lastWidth;

   public FixedColumnWidthLayoutManager(Context context, int columnWidthDp) {
      super(context, 1);
      this.columnWidthDp = columnWidthDp;
      this.dpPerPixel = this.computeDpPerPixel(context);
   }

   private final float computeDpPerPixel(Context context) {
      float densityDpi = (float)context.getResources().getDisplayMetrics().densityDpi;
      float baselineDpi = (float)160;
      // Converts physical pixels to dp using the display density bucket,
      // e.g. at 320 dpi one pixel is 160/320 = 0.5 dp.
      return baselineDpi / densityDpi;
   }

   // Recomputes the span count whenever the usable width changes
   @Override
   public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
      int width = getWidth() - getPaddingRight() - getPaddingLeft();
      // Only recomputes when the width changes, so the span count stays stable across ordinary
      // relayouts.
      if (width != this.lastWidth) {
         // Span count is the usable width in dp divided by the column width, never below 1; e.g.
         // 1000 px * 0.5 = 500 dp over a 240 dp column gives 2 spans.
         setSpanCount(Math.max(1, MathKt.roundToInt((float)width * this.dpPerPixel) / this.columnWidthDp));
         this.lastWidth = width;
      }

      super.onLayoutChildren(recycler, state);
   }
}
