/*
 * Lazily reads the long array stored under "InspectionIds" in the owning UploadFragment's
 * arguments, giving null when there are no arguments or no such key.
 */
package app.inspection.ui;

import android.os.BaseBundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionIdsLookup extends Lambda implements Function0 {
    final UploadFragment owner;

    InspectionIdsLookup(UploadFragment uploadFragment) {
        super(0);
        this.owner = uploadFragment;
    }

    @Override
    public final long[] invoke() {
        BaseBundle arguments = this.owner.getArguments();
        if (arguments != null) {
            return arguments.getLongArray("InspectionIds");
        }
        return null;
    }
}
