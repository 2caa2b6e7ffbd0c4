/*
 * Evaluates a list of conditions as a conjunction, asking each operand in list order against the
 * same form data and stopping at the first one that fails.
 */
package filter;

import app.form.FormData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AndCondition extends CompositeCondition implements Condition {
    public AndCondition(List<? extends Condition> operands) {
        super(operands);
        Intrinsics.checkNotNullParameter(operands, "operands");
    }

    @Override
    public boolean matches(FormData dataSource) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        ArrayList operands = this.getOperands();
        Iterator iterator = operands.iterator();
        while(iterator.hasNext()) {
            // An empty operand list never enters the loop, so it matches.
            if (!((Condition)iterator.next()).matches(dataSource)) {
                return false;
            }
        }

        return true;
    }
}
