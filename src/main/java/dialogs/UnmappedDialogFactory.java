/*
 * Creates an UnmappedInspectionsDialog carrying the number of unmapped inspections in its
 * arguments under "UNMAPPED_COUNT".
 */
package dialogs;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UnmappedDialogFactory {
    private UnmappedDialogFactory() {
    }

    public UnmappedDialogFactory(DefaultConstructorMarker markerDefaultConstructor) {
        this();
    }

    /**
     * The count is stored as given, and zero or negative values are not checked.
     */
    public final UnmappedInspectionsDialog newInstance(int count) {
        UnmappedInspectionsDialog dialog = new UnmappedInspectionsDialog();
        Bundle args = new Bundle();
        args.putInt("UNMAPPED_COUNT", count);
        dialog.setArguments(args);
        return dialog;
    }
}
