/*
 * Receives the addressed key whose stored value changed, together with the form data that holds
 * it.
 */
package app.form;

import app.form.model.KeyPath;

public interface FormObserver {
    void onValueChanged(KeyPath key, FormData dataSource);
}
