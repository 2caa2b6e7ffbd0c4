/*
 * Shared one-argument function that turns an inspection status into its display label;
 * StatusSetEntry passes it to joinToString to build row titles.
 */
package app.home;

import app.inspection3.InspectionFormatter;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class StatusLabelFormatter extends Lambda implements Function1 {
    public static final StatusLabelFormatter INSTANCE = new StatusLabelFormatter();

    StatusLabelFormatter() {
        super(1);
    }

    public final CharSequence formatStatus(InspectionW.LocalStatus status) {
        // A null status throws here, and the error message names the parameter "it".
        Intrinsics.checkNotNullParameter(status, "it");
        return InspectionFormatter.statusLabel(status);
    }

    @Override
    public Object invoke(Object obj) {
        return formatStatus((InspectionW.LocalStatus) obj);
    }
}
