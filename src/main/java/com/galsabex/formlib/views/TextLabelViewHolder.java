package com.galsabex.formlib.views;

import android.content.Context;

/**
 * A textLabel element: its label is all it shows.
 */
public final class TextLabelViewHolder extends LabeledFormElementViewHolder {
    public TextLabelViewHolder(Context context, ColorProvider colorProvider) {
        super(context, colorProvider);
    }
}
