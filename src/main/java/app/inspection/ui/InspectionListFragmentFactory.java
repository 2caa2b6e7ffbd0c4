/*
 * Builds an UploadFragment that carries an optional list of inspection ids in its arguments.
 * newInstance$default substitutes null for the list when bit 0 of its mask is set.
 */
package app.inspection.ui;

import android.os.Bundle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Collection;
import java.util.List;

public final class InspectionListFragmentFactory {
    private InspectionListFragmentFactory() {
    }

    public InspectionListFragmentFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }

    public static UploadFragment newInstance$default(InspectionListFragmentFactory inspectionListFragmentFactory, List list, int i, Object obj) {
        // For a mask of 1, newInstance(null) runs even if a list was passed. For a mask of 0, the
        // list is used. The last argument is ignored.
        return inspectionListFragmentFactory.newInstance((i & 1) != 0 ? null : list);
    }

    public final UploadFragment newInstance(List list) {
        UploadFragment uploadFragment = new UploadFragment();
        Bundle bundle = new Bundle();
        // The ids are stored under "InspectionIds" as a long array. A null list stores null under
        // that key.
        bundle.putLongArray("InspectionIds", list != null ? CollectionsKt.toLongArray((Collection) list) : null);
        uploadFragment.setArguments(bundle);
        return uploadFragment;
    }
}
