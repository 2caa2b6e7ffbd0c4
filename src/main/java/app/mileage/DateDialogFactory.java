/*
 * Builds a delete confirmation dialog. Its arguments carry the record date, formatted with the
 * pattern "MMM d, yyyy", under the key "date_string", which DateStringProvider reads back.
 */
package app.mileage;

import android.os.Bundle;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.photo.LocalDate2;

public final class DateDialogFactory {
    private DateDialogFactory() {
    }

    public /* synthetic */ DateDialogFactory(DefaultConstructorMarker $constructor_marker) {
        this();
    }

    public final DeleteConfirmDialog newInstance(LocalDate2 recordDate) {
        DeleteConfirmDialog fragment = new DeleteConfirmDialog();
        Bundle args = new Bundle();
        args.putString("date_string", recordDate.format2("MMM d, yyyy"));
        fragment.setArguments(args);
        return fragment;
    }
}
