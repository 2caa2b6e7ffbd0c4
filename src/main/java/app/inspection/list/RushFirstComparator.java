/*
 * Orders two inspections so that one whose isRush is true comes before one whose isRush is false.
 * Equal flags compare as 0, so a stable sort keeps those items in their order.
 */
package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class RushFirstComparator extends Lambda implements Function2 {
    public static final RushFirstComparator INSTANCE = new RushFirstComparator();

    RushFirstComparator() {
        super(2);
    }

    public final Integer compare(InspectionW inspectionW, InspectionW inspectionW2) {
        // A rush inspection against a non-rush one gives -1, and the reverse gives 1.
        return inspectionW.isRush() == inspectionW2.isRush() ? 0 : inspectionW.isRush() ? -1 : 1;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Function2 entry point that casts both arguments, so values that are not InspectionW
        // throw ClassCastException.
        return compare((InspectionW) object, (InspectionW) object2);
    }
}
