/*
 * A binary expression node that is both an Operand, so it can be nested inside another
 * calculation, and a ValueBinding that evaluates against an attached FormData. Its keys are the
 * union of both sides' keys.
 */
package calculation;

import app.form.FormData;
import app.form2.DecimalValue;
import binding.ValueBinding;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * left op right, where either side may be a nested calculation; a missing side gives null.
 */
public final class Calculation implements Operand, ValueBinding {
    private final Operator operator;
    private final Operand left;
    private final Operand right;
    private FormData dataSource;

    public Calculation(Operator operator, Operand left, Operand right) {
        this.operator = operator;
        this.left = left;
        this.right = right;
    }

    @Override
    public DecimalValue evaluate(FormData dataSource) {
        // Both sides are evaluated before the null check, so a nested side always runs even when
        // the other side is null.
        DecimalValue leftValue = this.left.evaluate(dataSource);
        DecimalValue rightValue = this.right.evaluate(dataSource);
        if (leftValue == null || rightValue == null) {
            return null;
        }
        return this.operator.apply(leftValue, rightValue);
    }

    @Override
    public Set getKeys() {
        // LinkedHashSet keeps the left side's keys first and drops duplicates: for (a + b) * a the
        // keys are a, then b.
        Set keys = new LinkedHashSet(this.left.getKeys());
        keys.addAll(this.right.getKeys());
        return keys;
    }

    @Override
    public void attachDataSource(FormData dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DecimalValue getValue() {
        // Until attachDataSource has been called the value is null.
        return this.dataSource == null ? null : evaluate(this.dataSource);
    }

    @Override
    public Set getAllowedValues() {
        return getKeys();
    }
}
