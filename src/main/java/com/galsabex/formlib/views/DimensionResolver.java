package com.galsabex.formlib.views;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DimensionResolver {
    private DimensionResolver() {
    }

    public DimensionResolver(DefaultConstructorMarker marker) {
        this();
    }

    public final int resolveDimensionPixels(Context context, int resId) {
        return context.getResources().getDimensionPixelSize(resId);
    }
}
