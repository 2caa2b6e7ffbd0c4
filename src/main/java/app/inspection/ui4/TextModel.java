/*
 * Holds the non-null text that EventsOnlyFlagCell displays; the constructor throws on null.
 */
package app.inspection.ui4;

import kotlin.jvm.internal.Intrinsics;

public final class TextModel {
    private final String text;

    public TextModel(String str) {
        Intrinsics.checkNotNullParameter(str, "text");
        this.text = str;
    }

    public final String getText() {
        return this.text;
    }
}
