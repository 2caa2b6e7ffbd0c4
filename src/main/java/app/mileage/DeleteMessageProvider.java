/*
 * Builds the confirmation message around the dialog's date text. With no date argument, the
 * message has an empty gap where the date goes.
 */
package app.mileage;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeleteMessageProvider extends Lambda<String> implements Function0<String> {
    final DeleteConfirmDialog fragment;

    DeleteMessageProvider(DeleteConfirmDialog $fragment) {
        super(0);
        this.fragment = $fragment;
    }

    @Override
    public final String invoke() {
        return "Are you sure you want to delete the mileage record for " + DeleteConfirmDialog.dateTextOf(this.fragment) + "?";
    }
}
