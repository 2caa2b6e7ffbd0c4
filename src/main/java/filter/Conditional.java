/*
 * Pairs a condition with the actions to run for it, splitting the given actions by type once at
 * construction. Both lists keep the input order, and the getters return those same lists.
 */
package filter;

import app.form.action.Action;
import app.form.action.ValueAction;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Conditional {
    private final Condition condition;
    private final List valueActions;
    private final List actions;

    public Conditional(Condition condition, List actions) {
        Intrinsics.checkNotNullParameter(condition, "condition");
        Intrinsics.checkNotNullParameter(actions, "actions");
        this.condition = condition;
        Iterable items = (Iterable)actions;
        Collection matching = (Collection)(new ArrayList());
        Iterator iterator = items.iterator();

        Object element;
        while(iterator.hasNext()) {
            element = iterator.next();
            // The first pass keeps only ValueAction elements, and an element that is both a
            // ValueAction and an Action lands in both lists.
            if (element instanceof ValueAction) {
                matching.add(element);
            }
        }

        this.valueActions = (List)matching;
        matching = (Collection)(new ArrayList());
        // The input is walked again from its start for the second pass.
        iterator = items.iterator();

        while(iterator.hasNext()) {
            element = iterator.next();
            // The second pass keeps every Action element. Elements of neither type are dropped.
            if (element instanceof Action) {
                matching.add(element);
            }
        }

        this.actions = (List)matching;
    }

    public final List getActions() {
        return this.actions;
    }

    public final Condition getCondition() {
        return this.condition;
    }

    public final List getValueActions() {
        return this.valueActions;
    }
}
