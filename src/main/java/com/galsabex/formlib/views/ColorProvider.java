package com.galsabex.formlib.views;

/**
 * The colours form rows draw with.
 */
public interface ColorProvider {
    int getNormalTextColor();

    int getDisabledTextColor();

    int getErrorTextColor();

    int getInputTextColor();

    int getInvalidHighlightColor();

    int defaultColor();

    int errorColor();

    int requiredColor();

    int unavailableColor();
}
