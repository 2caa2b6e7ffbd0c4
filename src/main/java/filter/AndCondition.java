package filter;

import app.form.FormData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.collections.n_2;

/**
 * Matches only when every operand matches.
 */
public final class AndCondition extends CompositeCondition implements Condition {
    public AndCondition(List<? extends Condition> operands) {
        super(operands);
        n_2.f(operands, "operands");
    }

    @Override
    public boolean matches(FormData dataSource) {
        n_2.f(dataSource, "dataSource");
        // Operands are tested in list order and the first false stops the loop, so later operands
        // are not evaluated. An empty operand list matches.
        ArrayList operands = this.getOperands();
        Iterator iterator = operands.iterator();
        while(iterator.hasNext()) {
            if (!((Condition)iterator.next()).matches(dataSource)) {
                return false;
            }
        }

        return true;
    }
}
