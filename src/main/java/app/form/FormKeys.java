/*
 * Exposes the root and app key paths held as constants on FormData; instances can only be created
 * through the marker constructor.
 */
package app.form;

import app.form.model.KeyPath;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FormKeys {
    private FormKeys() {
    }

    public FormKeys(DefaultConstructorMarker marker) {
        this();
    }

    public final KeyPath getRootKeyPath() {
        return FormData.ROOT_KEY;
    }

    public final KeyPath getAppKeyPath() {
        return FormData.APP_KEY;
    }
}
