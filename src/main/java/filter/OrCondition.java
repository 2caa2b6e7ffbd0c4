package filter;

import app.form.FormData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.n_2;

/**
 * Matches when at least one operand matches.
 */
public final class OrCondition extends CompositeCondition implements Condition {

    public OrCondition(List<? extends Condition> operands) {
        super(operands);
        n_2.f(operands, "operands");
    }

    @Override
    public boolean matches(FormData dataSource) {
        n_2.f(dataSource, "dataSource");
        ArrayList operands = this.getOperands();
        Iterator iterator = operands.iterator();
        // Stops at the first operand that matches, so later operands are not evaluated. An empty
        // operand list never matches.
        while(iterator.hasNext()) {
            if (((Condition)iterator.next()).matches(dataSource)) {
                return true;
            }
        }

        return false;
    }
}
