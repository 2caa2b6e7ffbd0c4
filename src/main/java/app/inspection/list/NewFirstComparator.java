/*
 * Orders two inspections so that one whose isNew is true comes before one whose isNew is false.
 * Equal flags compare as 0, so a stable sort keeps those items in their order.
 */
package app.inspection.list;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NewFirstComparator extends Lambda implements Function2 {
    public static final NewFirstComparator INSTANCE = new NewFirstComparator();

    NewFirstComparator() {
        super(2);
    }

    public final Integer compare(InspectionW inspectionW, InspectionW inspectionW2) {
        // A new inspection against an old one gives -1, and an old one against a new one gives 1.
        return inspectionW.isNew() == inspectionW2.isNew() ? 0 : inspectionW.isNew() ? -1 : 1;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        // Function2 entry point that casts both arguments, so values that are not InspectionW
        // throw ClassCastException.
        return compare((InspectionW) object, (InspectionW) object2);
    }
}
