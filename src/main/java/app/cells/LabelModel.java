/*
 * Describes one text label: required text, plus optional text color, background color, text size,
 * padding and gravity, each left null when it should not be applied, and an optional tag for the
 * caller. Only the text can change after construction. SimpleLabelCell applies each style value
 * that is not null to its view.
 */
package app.cells;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LabelModel {

    private String text;
    private Integer textColor;
    private Integer backgroundColor;
    private Float textSize;
    private LabelPadding padding;
    private Integer gravity;
    private final Object tag;

    public LabelModel(String text,
                      Integer textColor,
                      Integer background,
                      Float textSize,
                      LabelPadding padding,
                      Integer gravity,
                      Object tag) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.textColor = textColor;
        this.backgroundColor = background;
        this.textSize = textSize;
        this.padding = padding;
        this.gravity = gravity;
        this.tag = tag;
    }

    // default-argument constructor: each set bit of the mask replaces that argument with null
    public LabelModel(String text, Integer textColor, Integer backgroundColor, Float textSize, LabelPadding padding, Integer gravity, Object tag,
            int annoyingComplicatedMask, DefaultConstructorMarker ignoreArgConstructorMarker) {
        // Bit value 1 is never tested, because text has no default. Example: a mask of 6 sets bits
        // 2 and 4, so textColor and backgroundColor become null while the other arguments pass
        // through.
        this(
                text,
                (annoyingComplicatedMask & 2) != 0 ? null : textColor,
                (annoyingComplicatedMask & 4) != 0 ? null : backgroundColor,
                (annoyingComplicatedMask & 8) != 0 ? null : textSize,
                (annoyingComplicatedMask & 16) != 0 ? null : padding,
                (annoyingComplicatedMask & 32) != 0 ? null : gravity,
                (annoyingComplicatedMask & 64) != 0 ? null : tag
        );
    }

    public final LabelPadding getPadding() {
        return this.padding;
    }

    public final Integer getGravity() {
        return this.gravity;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final String getText() {
        return this.text;
    }

    public final Integer getBackgroundColor() {
        return this.backgroundColor;
    }

    public final Integer getTextColor() {
        return this.textColor;
    }

    public final Float getTextSize() {
        return this.textSize;
    }

    /**
     * Rejects null through the Kotlin null check. A new text appears only after the cell binds
     * this model again.
     */
    public final void setText(String value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.text = value;
    }
}
