/*
 * Gives GridLayoutManager a span size per adapter position: a position listed in the custom table
 * gets its stored size, and any other position gets the default set at construction.
 */
package app.inspection.infotab;

import android.util.SparseIntArray;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public final class CustomSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private SparseIntArray customSpanSizes;
    private final int defaultSpanSize;

    public CustomSpanSizeLookup(int defaultSpanSize) {
        this.defaultSpanSize = defaultSpanSize;
        this.customSpanSizes = new SparseIntArray();
    }

    @Override // androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup
    public int getSpanSize(int position) {
        // Example: with default 2 and table {0: 1}, position 0 returns 1 and position 5 returns 2.
        return this.customSpanSizes.get(position, this.defaultSpanSize);
    }

    public final void setCustomSpanSizes(SparseIntArray customSpanSizes) {
        Intrinsics.checkNotNullParameter(customSpanSizes, "customSpanSizes");
        // Keeps a clone, so later edits to the caller's array do not change lookups.
        SparseIntArray sparseIntArrayClone = customSpanSizes.clone();
        Intrinsics.checkNotNullExpressionValue(sparseIntArrayClone, "customSpanSizes.clone()");
        this.customSpanSizes = sparseIntArrayClone;
    }
}
