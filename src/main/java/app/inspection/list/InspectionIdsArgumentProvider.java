/*
 * Supplies the inspection ids passed to an InspectionListFragment in its arguments Bundle under
 * "InspectionIds", the key that newExplicitIds writes. Each call reads the Bundle again and yields
 * the ids in their stored order.
 */
package app.inspection.list;

import android.os.BaseBundle;

import app.errors.UnrecognizedValueException;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;

final class InspectionIdsArgumentProvider extends Lambda implements Function0 {
    final InspectionListFragment fragment;

    InspectionIdsArgumentProvider(InspectionListFragment inspectionListFragment) {
        super(0);
        this.fragment = inspectionListFragment;
    }

    @Override
    public final List invoke() {
        BaseBundle bundle = this.fragment.getArguments();
        // No arguments, no key or a null array each give an empty list, never null.
        if (bundle == null) {
            return CollectionsKt.emptyList();
        }
        if (!bundle.containsKey("InspectionIds")) {
            return CollectionsKt.emptyList();
        }
        try {
            // Lets the checked exception be caught below.
            if (false) {
                throw (UnrecognizedValueException) null;
            }
            long[] longArray = bundle.getLongArray("InspectionIds");
            // ArraysKt.toList turns the long array into a List of Long values in the same order.
            return longArray == null ? CollectionsKt.emptyList() : ArraysKt.toList(longArray);
        } catch (UnrecognizedValueException unused) {
            return CollectionsKt.emptyList();
        }
    }
}
