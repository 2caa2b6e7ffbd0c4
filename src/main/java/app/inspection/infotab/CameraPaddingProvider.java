/*
 * Produces a LabelPadding of 8 dp turned into pixels by GridUtils for the wrapper's host context;
 * the value is computed anew on each invoke rather than cached.
 */
package app.inspection.infotab;

import app.cells.LabelPadding;
import app.photo.GridUtils;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CameraPaddingProvider extends Lambda implements Function0 {
    final InspectionInfoTab wrapper;

    CameraPaddingProvider(InspectionInfoTab inspectionInfoTab) {
        super(0);
        this.wrapper = inspectionInfoTab;
    }

    @Override // kotlin.jvm.functions.Function0
    public final LabelPadding invoke() {
        GridUtils gridUtils = GridUtils.INSTANCE;
        return new LabelPadding(gridUtils.dpToPx(this.wrapper.getHostContext(), 8.0f));
    }
}
