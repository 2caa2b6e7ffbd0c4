/*
 * Supplies the dialog's date text from its "date_string" argument, for lazy initialisation.
 */
package app.mileage;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DateStringProvider extends Lambda<String> implements Function0<String> {
    final DeleteConfirmDialog fragment;

    DateStringProvider(DeleteConfirmDialog $fragment) {
        super(0);
        this.fragment = $fragment;
    }

    @Override
    public final String invoke() {
        Bundle args = this.fragment.getArguments();
        String str = args != null ? args.getString("date_string") : null;
        // Missing arguments and a missing key both give an empty string, never null.
        return str == null ? "" : str;
    }
}
