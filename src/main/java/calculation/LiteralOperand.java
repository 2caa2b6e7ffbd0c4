/*
 * A fixed number that ignores the form data and depends on no keys, so it adds nothing to a
 * calculation's key set.
 */
package calculation;

import app.form.FormData;
import app.form2.DecimalValue;

import java.util.Collections;
import java.util.Set;

public final class LiteralOperand implements Operand {
    private final DecimalValue value;

    public LiteralOperand(DecimalValue value) {
        this.value = value;
    }

    @Override
    public DecimalValue evaluate(FormData dataSource) {
        return this.value;
    }

    @Override
    public Set getKeys() {
        return Collections.emptySet();
    }
}
