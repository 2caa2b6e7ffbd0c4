/*
 * Resolves disabledTextColor through the EventFormView's host context; EventFormView wraps it in a
 * Kotlin lazy, so the resource is read at most once per view.
 */
package app.inspection.ui2;

import androidx.core.content.ContextCompat;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DisabledTextColorResolver extends Lambda implements Function0 {
    final EventFormView view;

    DisabledTextColorResolver(EventFormView eventFormView) {
        super(0);
        this.view = eventFormView;
    }

    @Override
    public final Integer invoke() {
        return Integer.valueOf(ContextCompat.getColor(this.view.getHostContext(), R.color.disabledTextColor));
    }
}
