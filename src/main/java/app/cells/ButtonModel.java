/*
 * Holds a button's text, an optional tag chosen by the caller and an enabled flag. Only the flag
 * can change after construction.
 */
package app.cells;

import kotlin.jvm.internal.Intrinsics;

public final class ButtonModel {

    private final String text;
    private final Object tag;
    private boolean enabled;

    public ButtonModel(String text, boolean isEnabled, Object tag) {
        Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.enabled = isEnabled;
        this.tag = tag;
    }

    public final Object getTag() {
        return this.tag;
    }

    public final String getText() {
        return this.text;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    /**
     * A change shows on screen only when ButtonCell binds this model again, since it reads the
     * flag only in bind.
     */
    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
