package com.galsabex.formlib.views;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.galsabex.android.R;

/**
 * Reads the form colours from the app's colour resources.
 */
public final class ResourceColorProvider implements ColorProvider {
    private final Context context;

    public ResourceColorProvider(Context context) {
        this.context = context;
    }

    private int color(int resId) {
        return ContextCompat.getColor(this.context, resId);
    }

    @Override
    public int getNormalTextColor() {
        return color(R.color.normalTextColor);
    }

    @Override
    public int getDisabledTextColor() {
        return color(R.color.disabledTextColor);
    }

    @Override
    public int getErrorTextColor() {
        return color(R.color.red);
    }

    @Override
    public int getInputTextColor() {
        return color(R.color.clickableTextColor);
    }

    @Override
    public int getInvalidHighlightColor() {
        return color(R.color.yellowHighlight);
    }

    @Override
    public int defaultColor() {
        return color(R.color.normalTextColor);
    }

    @Override
    public int errorColor() {
        return color(R.color.red);
    }

    @Override
    public int requiredColor() {
        return color(R.color.red);
    }

    @Override
    public int unavailableColor() {
        return color(R.color.disabledTextColor);
    }
}
