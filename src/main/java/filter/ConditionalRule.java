package filter;

import app.form.FormData;
import app.form.model.KeyPath;

import java.util.List;

import j6.h_2;

import app.collections.n_2;

/**
 * Contributes its key to getKeys without constraining the match, so composites containing it still
 * report that key.
 */
public final class ConditionalRule implements Condition {
    private final KeyPath key;

    public ConditionalRule(KeyPath addressedKey) {
        n_2.f(addressedKey, "addressedKey");
        this.key = addressedKey;
    }

    @Override
    public List getKeys() {
        return h_2.b(this.key);
    }

    // Always satisfied; only reports its key.
    @Override
    public boolean matches(FormData dataSource) {
        n_2.f(dataSource, "dataSource");
        return true;
    }
}
