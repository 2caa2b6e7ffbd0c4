/*
 * Builds a vertical LinearLayout that fills its parent's width and wraps its height, for stacking
 * child views. The builder is private. Callers reach it through the static
 * access$createLinearLayout, which needs an instance and forwards to it.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LayoutFactory2 {

    private LayoutFactory2() {
    }

    public LayoutFactory2(DefaultConstructorMarker marker) {
        this();
    }

    public static final LinearLayout access$createLinearLayout(LayoutFactory2 factory, Context context) {
        return factory.createLinearLayout(context);
    }

    private LinearLayout createLinearLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layout.setLayoutParams(layoutParams);
        return layout;
    }

}
