/*
 * Lazily reads the inspection ids that OverlappingInspectionsFragmentFactory stored in the
 * fragment's arguments under "InspectionIds", and returns them as a List of Long in array order.
 */
package app.inspection2;

import android.os.BaseBundle;

import app.errors.UnrecognizedValueException;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionIdsLazy extends Lambda implements Function0 {
    final InspectionFragment fragment;

    InspectionIdsLazy(InspectionFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final List invoke() {
        // Missing arguments, a missing key and a null array each give an empty list, never null,
        // so callers can iterate without checks.
        BaseBundle arguments = this.fragment.getArguments();
        if (arguments == null) {
            return CollectionsKt.emptyList();
        }

        if (arguments.containsKey("InspectionIds")) {
            try {
                if (false) {
                    throw (UnrecognizedValueException) null;
                }
                long[] ids = arguments.getLongArray("InspectionIds");
                if (ids == null) {
                    return CollectionsKt.emptyList();
                }
                return ArraysKt.toList(ids);
            } catch (UnrecognizedValueException e) {}
        }
        return CollectionsKt.emptyList();
    }

}
