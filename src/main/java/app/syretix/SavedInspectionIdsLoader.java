package app.syretix;

import android.os.Bundle;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.collections.ArraysKt;

// Extract the inspection id array from the arguments provided at construction (if any).  Missing
// arguments, a missing array or an array of another type give an empty list.
//
final class SavedInspectionIdsLoader extends Lambda implements Function0 {
    /**
     * Read lazily, so it runs only after the fragment's arguments have been set.
     */
    final SyreTixFragment fragment;

    SavedInspectionIdsLoader(SyreTixFragment fragment_) {
        super(0);
        this.fragment = fragment_;
    }

    @Override
    public final List<Long> invoke() {
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            return CollectionsKt.emptyList();
        }
        // A bundle without the key falls to the empty list at the end.
        if (bundle.containsKey("InspectionIds")) {
            try {
                long[] larray = bundle.getLongArray("InspectionIds");
                // A key present with a null array also gives an empty list.
                List<Long> jlist = larray != null ? ArraysKt.toList(larray) : null;
                if (jlist == null) {
                    jlist = CollectionsKt.emptyList();
                }
                return jlist;
            }
            catch (ClassCastException e) {
                // Fall through to the empty list below.
            }
        }
        // The result is never null, so callers need no null check.
        return CollectionsKt.emptyList();
    }

}
