package app.form.action;

import app.form.model.KeyPath;
import app.form2.FormValue;

/**
 * Writes the value under the key of the form data.
 */
public final class IncludeFormDataAction implements Action {
    private final KeyPath key;
    private final FormValue value;

    public IncludeFormDataAction(KeyPath key, FormValue value) {
        this.key = key;
        this.value = value;
    }

    public KeyPath getKey() {
        return this.key;
    }

    public FormValue getValue() {
        return this.value;
    }
}
