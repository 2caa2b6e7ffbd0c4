/*
 * Filters and orders lists of InspectionW for the inspection list. matchesFilter runs a
 * case-insensitive substring test over the address lines, city, client name, zip and loan number,
 * and a prefix test on the inspection id. sortByGrouping reorders a list by a PhotoSortOrder. It
 * uses the RushFirst or NewFirst comparator through small adapters that turn their boxed Integer
 * results into the int a Comparator needs.
 */
package app.inspection.list;

import app.inspections.store.PhotoSortOrder;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InspectionFiltersKt {
    // True when the filter occurs in one of the inspection's text fields or begins its id.
    public static final boolean matchesFilter(final InspectionW inspection, final String filter) {
        Intrinsics.checkNotNullParameter(inspection, "<this>");
        Intrinsics.checkNotNullParameter(filter, "filter");
        // Locale.US makes lowercasing ignore the device language, so the filter and the fields
        // fold the same way. Lowercasing both sides gives a case-insensitive match: filter "Main"
        // matches "12 MAIN ST".
        final Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        final String lowercaseFilter = filter.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowercaseFilter, "this as java.lang.String).toLowerCase(locale)");
        final String address1 = inspection.getAddress1();
        // A null field is skipped rather than counted as a match. The fields are checked in order,
        // and the first hit returns true without looking at the rest.
        if (address1 != null) {
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            final String lowercaseAddress1 = address1.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowercaseAddress1, "this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(lowercaseAddress1, lowercaseFilter, false)) {
                return true;
            }
        }
        final String address2 = inspection.getAddress2();
        if (address2 != null) {
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            final String lowercaseAddress2 = address2.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowercaseAddress2, "this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(lowercaseAddress2, lowercaseFilter, false)) {
                return true;
            }
        }
        final String city = inspection.getCity();
        if (city != null) {
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            final String lowercaseCity = city.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowercaseCity, "this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(lowercaseCity, lowercaseFilter, false)) {
                return true;
            }
        }
        final String clientName = inspection.getClientName();
        if (clientName != null) {
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            final String lowercaseClientName = clientName.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowercaseClientName, "this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(lowercaseClientName, lowercaseFilter, false)) {
                return true;
            }
        }
        final String zip = inspection.getZip();
        // Zip is lowercased like the other text fields before comparing.
        if (zip != null && StringsKt.contains(zip.toLowerCase(locale), lowercaseFilter, false)) {
            return true;
        }
        // The id is turned into its decimal digits, and those must start with the filter: filter
        // "12" matches id 1234 but not 5123. An empty filter matches here for any id, so every
        // inspection passes an empty filter.
        if (StringsKt.startsWith(String.valueOf(inspection.getInspectionId()), lowercaseFilter, false)) {
            return true;
        }
        final String loanNumber = inspection.getLoanNumber();
        if (loanNumber != null) {
            Intrinsics.checkNotNullExpressionValue(locale, "US");
            final String lowercaseLoanNumber = loanNumber.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowercaseLoanNumber, "this as java.lang.String).toLowerCase(locale)");
            if (StringsKt.contains(lowercaseLoanNumber, lowercaseFilter, false)) {
                return true;
            }
        }
        // Reached only when no field matched and the id did not start with the filter.
        return false;
    }

    /**
     * None hands back the very list it was given, unsorted. The other two choices return a new
     * list from a stable sort, so items that compare equal keep their order: [A, B rush, C] under
     * RushFirst becomes [B, A, C].
     */
    public static final List sortByGrouping(final List inspections, final PhotoSortOrder inspectionGrouping) {
        Intrinsics.checkNotNullParameter(inspections, "<this>");
        Intrinsics.checkNotNullParameter(inspectionGrouping, "inspectionGrouping");
        // Any value outside the three handled cases throws NoWhenBranchMatchedException.
        switch (inspectionGrouping) {
            default: {
                throw new NoWhenBranchMatchedException();
            }
            case RushFirst: {
                final Iterable<InspectionW> iterable = inspections;
                // The comparator instance is a Function2 that returns a boxed Integer. The lambda
                // passes each pair through compareRushFirst to get the int result.
                final Function2 function = RushFirstComparator.INSTANCE;
                final Comparator comparator = (a, b) -> compareRushFirst(function, a, b);
                return CollectionsKt.sortedWith(iterable, comparator);
            }
            case NewFirst: {
                final Iterable<InspectionW> iterable = inspections;
                final Function2 function = NewFirstComparator.INSTANCE;
                final Comparator comparator = (a, b) -> compareNewFirst(function, a, b);
                return CollectionsKt.sortedWith(iterable, comparator);
            }
            case None: {
                return inspections;
            }
        }
    }

    /**
     * Calls the function on the pair and unwraps the Number it returns. A result that is not a
     * Number would fail the cast.
     */
    private static final int compareRushFirst(final Function2 function, final Object p0, final Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number)function.invoke(p0, p1)).intValue();
    }

    /**
     * Does the same unwrapping as compareRushFirst, for the NewFirst comparator.
     */
    private static final int compareNewFirst(final Function2 function, final Object p0, final Object p1) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        return ((Number)function.invoke(p0, p1)).intValue();
    }
}
