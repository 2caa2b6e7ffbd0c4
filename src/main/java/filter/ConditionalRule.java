/*
 * Names one key as a condition that never rejects: inside an AndCondition it leaves the result to
 * the other operands, and inside an OrCondition it makes the whole test true.
 */
package filter;

import app.form.FormData;
import app.form.model.KeyPath;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ConditionalRule implements Condition {
    private final KeyPath key;

    public ConditionalRule(KeyPath addressedKey) {
        Intrinsics.checkNotNullParameter(addressedKey, "addressedKey");
        this.key = addressedKey;
    }

    @Override
    public List getKeys() {
        return CollectionsKt.listOf(this.key);
    }

    // Always satisfied; only reports its key.
    @Override
    public boolean matches(FormData dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        return true;
    }
}
