/*
 * Maps an InspectionW to its display text through InspectionFormatter.describeInspection, with a
 * shared INSTANCE for reuse. h() casts its argument, so a non-InspectionW throws
 * ClassCastException and null fails the not-null check.
 */
package com.galsabex.android.activities;

import com.galsabex.android.model.activerecord.InspectionW;

import app.inspection3.InspectionFormatter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class InspectionLabelMapper extends Lambda implements t6.l_2 {
    public static final InspectionLabelMapper INSTANCE = new InspectionLabelMapper();

    InspectionLabelMapper() {
        super(1);
    }

    public final CharSequence format(final InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "it");
        return InspectionFormatter.describeInspection(inspection);
    }

    @Override
    public Object h(final Object p) {
        return this.format((InspectionW) p);
    }
}
