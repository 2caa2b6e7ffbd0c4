/*
 * Resolves normalTextColor to a boxed color int using the held ViewGroup's context; each invoke
 * reads the resource again and nothing is cached here.
 */
package app.inspection.ui2;

import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NormalTextColorGroupResolver extends Lambda implements Function0 {
    final ViewGroup group;

    NormalTextColorGroupResolver(ViewGroup viewGroup) {
        super(0);
        this.group = viewGroup;
    }

    @Override
    public final Integer invoke() {
        return Integer.valueOf(ContextCompat.getColor(this.group.getContext(), R.color.normalTextColor));
    }
}
