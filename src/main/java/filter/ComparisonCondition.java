package filter;

import app.form.FormData;
import app.form2.FormValue;
import app.form.model.KeyPath;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ComparisonCondition implements Condition {
    private final KeyPath key;
    private final ComparisonOperator operation;
    private final FormValue value;
    private final boolean relative;

    /**
     * value is not passed to Intrinsics.checkNotNullParameter, so a null value is kept and reaches the operator as a null
     * expected value. A relative key is taken inside the repeatable instance it belongs to.
     */
    public ComparisonCondition(KeyPath addressedKey, ComparisonOperator operation, FormValue value, boolean relative) {
        Intrinsics.checkNotNullParameter(addressedKey, "addressedKey");
        Intrinsics.checkNotNullParameter(operation, "operation");
        this.key = addressedKey;
        this.operation = operation;
        this.value = value;
        this.relative = relative;
    }

    @Override
    public List getKeys() {
        return CollectionsKt.listOf(this.key);
    }

    @Override
    public boolean matches(FormData dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        // The form's value under the key is the actual side and the stored constant is the
        // expected side. Swapping them reverses the ordering operators.
        return this.operation.test(dataSource.get(this.key), this.value);
    }

    public final KeyPath getKey() {
        return this.key;
    }

    public final ComparisonOperator getOperator() {
        return this.operation;
    }

    public final boolean isRelative() {
        return this.relative;
    }

    public final FormValue getValue() {
        return this.value;
    }
}
