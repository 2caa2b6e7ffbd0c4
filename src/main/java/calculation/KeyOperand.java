/*
 * Reads one addressed key from the form data and turns its value into a DecimalValue. It reports
 * that single key, so an enclosing calculation knows what it depends on.
 */
package calculation;

import app.form.FormData;
import app.form.model.KeyPath;
import app.form2.DecimalValue;
import app.form2.FormValue;

import java.util.Collections;
import java.util.Set;

/**
 * The number stored under an addressed key: text is parsed, a set counts its entries, and
 * anything else, or nothing, gives null.
 */
public final class KeyOperand implements Operand {
    private final KeyPath key;

    public KeyOperand(KeyPath key) {
        this.key = key;
    }

    @Override
    public DecimalValue evaluate(FormData dataSource) {
        // A null data source is treated like a missing value and yields null.
        FormValue value = dataSource != null ? dataSource.get(this.key) : null;
        if (value instanceof DecimalValue) {
            return (DecimalValue) value;
        }
        if (value instanceof app.form2.StringSetValue) {
            // Example: a set holding three entries evaluates to 3.
            return new DecimalValue(Integer.valueOf(((app.form2.StringSetValue) value).size()), null);
        }
        if (value != null && !value.isBlank()) {
            try {
                // Text that DecimalValue cannot parse throws NumberFormatException, which is
                // caught here to give null.
                return new DecimalValue(value.toText(), null);
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    @Override
    public Set getKeys() {
        return Collections.singleton(this.key);
    }
}
