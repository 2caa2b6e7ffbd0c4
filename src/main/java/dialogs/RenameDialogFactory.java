/*
 * Creates RenameDialog instances with their request code and starting name in arguments, and
 * formats the current date for callers.
 */
package dialogs;

import android.os.Bundle;

import java.util.Date;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RenameDialogFactory {

    private RenameDialogFactory() {
    }

    public RenameDialogFactory(DefaultConstructorMarker markerDefaultConstructor) {
        this();
    }

    public final String formatToday() {
        // Uses the device's current time and default time zone with the dialog's US-locale
        // pattern.
        String today = RenameDialog.getDateFormat().format(new Date());
        Intrinsics.checkNotNullExpressionValue(today, "dateFormatter.format(Date())");
        return today;
    }

    public final RenameDialog newInstance(int requestCode, String startingName) {
        RenameDialog dialog = new RenameDialog();
        Bundle args = new Bundle();
        args.putInt("request_code", requestCode);
        // A null starting name is allowed and leaves the input empty.
        args.putString("starting_name", startingName);
        dialog.setArguments(args);
        return dialog;
    }
}
