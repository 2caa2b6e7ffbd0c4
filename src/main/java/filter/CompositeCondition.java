/*
 * Stores the operands of AndCondition and OrCondition and gathers the keys they read.
 */
package filter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public class CompositeCondition {
    private final ArrayList operands;

    public CompositeCondition(List operands) {
        Intrinsics.checkNotNullParameter(operands, "operands");
        // Copies the caller's list, so later changes to that list do not alter the operands.
        this.operands = new ArrayList((Collection)operands);
    }

    // Collects the keys of all operands, in operand order.
    public final List getKeys() {
        Collection keys = (Collection)(new ArrayList());
        Iterator iterator = this.operands.iterator();
        while(iterator.hasNext()) {
            Condition operand = (Condition)iterator.next();
            // Keys are appended as they are, so a key used by two operands appears twice.
            keys.addAll((Collection)operand.getKeys());
        }

        return (List)keys;
    }

    public final ArrayList getOperands() {
        // Returns the internal list itself, so changing it changes what matches sees.
        return this.operands;
    }
}
