/*
 * Holds one editable text row: the hint and enabled flag are fixed at construction, while the text
 * is the only mutable field and is replaced through setText.
 */
package app.cells;

/**
 * Editable text row; EditTextCell writes the user's edits back into text.
 */
public final class EditTextModel {
    private final String hint;
    private final boolean enabled;
    private String text;

    public EditTextModel(String hint, boolean enabled, String text) {
        this.hint = hint;
        this.enabled = enabled;
        this.text = text;
    }

    public final String getHint() {
        return this.hint;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }
}
