/*
 * Builds the label TextView used by form elements. It takes its text size from the
 * form_label_text_size dimension and its colour from the provider's default colour. It has 8dp of
 * padding above and below and wraps its content both ways.
 */
package com.galsabex.formlib.views;

import com.galsabex.android.R;
import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import kotlin.jvm.internal.DefaultConstructorMarker;


import app.photo.GridUtils;

public final class LabelViewFactory {

    private LabelViewFactory() {
    }

    public LabelViewFactory(DefaultConstructorMarker marker) {
        this();
    }

    public final TextView createLabel(Context context, ColorProvider colorProvider) {
        TextView labelView = new TextView(context);
        // resolveDimensionPixels yields pixels, so the size is set in COMPLEX_UNIT_PX to avoid
        // scaling it a second time.
        labelView.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                FormElementViewHolder.Companion.resolveDimensionPixels(
                        context,
                        R.dimen.form_label_text_size
                )
        );
        labelView.setTextColor(colorProvider.defaultColor());
        // dpToPx converts 8dp to pixels for the current density, because setPadding takes pixels.
        int paddingPixels = GridUtils.INSTANCE.dpToPx(context, 8f);
        labelView.setPadding(0, paddingPixels, 0, paddingPixels);
        labelView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        return labelView;
    }

}
