/*
 * Reads the inspection id from the owning InspectionFragment's arguments at the time it is
 * invoked, returning 0 when there are no arguments or no "inspection_id" entry.
 */
package app.camera;

import android.os.BaseBundle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class InspectionIdProvider extends Lambda implements Function0 {
    final InspectionFragment owner;

    InspectionIdProvider(InspectionFragment owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Long invoke() {
        BaseBundle bundle = owner.getArguments();
        return bundle != null ? bundle.getLong("inspection_id", 0L) : 0L;
    }
}
