/*
 * Immutable pair of a non-null text and an int index; the constructor throws when given a null
 * text.
 */
package app.images;

import kotlin.jvm.internal.Intrinsics;

public final class TextWithIndex {
    private final String text;
    private final int index;

    public TextWithIndex(String text, int index) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.index = index;
    }

    public final int getIndex() {
        return index;
    }

    public final String getText() {
        return text;
    }
}
