/*
 * Evaluates a list of conditions as a disjunction, asking each operand in list order and returning
 * true at the first match, so later operands are not evaluated.
 */
package filter;

import app.form.FormData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class OrCondition extends CompositeCondition implements Condition {

    public OrCondition(List<? extends Condition> operands) {
        super(operands);
        Intrinsics.checkNotNullParameter(operands, "operands");
    }

    @Override
    public boolean matches(FormData dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        ArrayList operands = this.getOperands();
        Iterator iterator = operands.iterator();
        while(iterator.hasNext()) {
            if (((Condition)iterator.next()).matches(dataSource)) {
                return true;
            }
        }

        // Reached when no operand matched, including when the operand list is empty.
        return false;
    }
}
