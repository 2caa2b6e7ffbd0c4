/*
 * Builds the message telling how many inspections lack map coordinates, choosing singular or
 * plural wording from the dialog's count.
 */
package dialogs;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class UnmappedMessageLookup extends Lambda implements Function0 {
    final UnmappedInspectionsDialog this$0;

    UnmappedMessageLookup(UnmappedInspectionsDialog unmappedInspectionsDialog) {
        super(0);
        this.this$0 = unmappedInspectionsDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        // The count is read twice, once for the number and once for the plural choice.
        StringBuilder sb = new StringBuilder();
        sb.append(UnmappedInspectionsDialog.countOf(this.this$0));
        sb.append(" ");
        // Only exactly 1 takes the singular, so 0 gives "0 inspections will not be shown..." and 1
        // gives "1 inspection will not be shown...".
        if (UnmappedInspectionsDialog.countOf(this.this$0) == 1) {
            // The trailing space of the count word separates it from the suffix, for
            // example "3 inspections will not be shown".
            sb.append("inspection ");
        } else {
            sb.append("inspections ");
        }
        sb.append("will not be shown on the map due to missing coordinates.");
        String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "message.toString()");
        return string;
    }
}
