package app.inspection.list;

import android.os.BaseBundle;

import app.errors.BundleReadException;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionIdsArgumentProvider extends Lambda implements Function0 {
    final InspectionListFragment fragment;

    InspectionIdsArgumentProvider(InspectionListFragment inspectionListFragment) {
        super(0);
        this.fragment = inspectionListFragment;
    }

    @Override
    public final List invoke() {
        // Missing arguments, a missing key or a null array all give an empty list rather than an
        // error.
        BaseBundle bundle = this.fragment.c2();
        if (bundle == null) {
            return CollectionsKt.emptyList();
        }
        if (!bundle.containsKey("InspectionIds")) {
            return CollectionsKt.emptyList();
        }
        try {
            // Lets the checked exception be caught below.
            if (false) {
                throw (BundleReadException) null;
            }
            long[] longArray = bundle.getLongArray("InspectionIds");
            // Converts the array to a list of ids in the stored order.
            return longArray == null ? CollectionsKt.emptyList() : j6.b_2.o(longArray);
        } catch (BundleReadException unused) {
            return CollectionsKt.emptyList();
        }
    }
}
