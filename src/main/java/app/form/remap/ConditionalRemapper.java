/*
 * Turns one template Conditional into a copy for one instance. The constructor splits the
 * conditional into a condition remapper, one ValueActionRemapper per value action and one
 * ActionIdRemapper per plain action; these are built once and reused. resolve runs all three with
 * the same instance arguments and builds a new Conditional from the mapped condition and a single
 * combined action list.
 */
package app.form.remap;

import filter.Condition;
import filter.Conditional;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.form.action.Action;
import app.form.action.ValueAction;

import app.form.logic.DynamicValueMapper;
import app.form.model.KeyPath;

import kotlin.collections.CollectionsKt;

public final class ConditionalRemapper {
    private final ConditionValueRemapper conditionRemapper;
    /**
     * Built from getActions(); each entry is an ActionIdRemapper.
     */
    private final List idActions;
    /**
     * Built from getValueActions(); each entry is a ValueActionRemapper.
     */
    private final List valueActions;

    public ConditionalRemapper(Conditional conditional) {
        this.conditionRemapper = new ConditionValueRemapper(conditional.getCondition());
        Iterable<ValueAction> iterable = (Iterable) conditional.getValueActions();
        Collection valueRemappers = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            valueRemappers.add(new ValueActionRemapper((ValueAction) item));
        }
        this.valueActions = (List) valueRemappers;
        Iterable<Action> iterable2 = (Iterable) conditional.getActions();
        Collection idRemappers = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        for (Object item2 : iterable2) {
            idRemappers.add(new ActionIdRemapper((Action) item2));
        }
        this.idActions = (List) idRemappers;
    }

    public final Conditional resolve(KeyPath formDataInstanceKey, String instanceValue, String labelKey, DynamicValueMapper valueMapper, IdMapper idMapper) {
        Condition condition = this.conditionRemapper.resolve(formDataInstanceKey, instanceValue, labelKey, valueMapper);
        Iterable<ValueActionRemapper> iterable = this.valueActions;
        Collection resolvedValues = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        Iterator it2 = iterable.iterator();
        while (it2.hasNext()) {
            ValueActionRemapper valueRemapper = (ValueActionRemapper) it2.next();
            resolvedValues.add(valueRemapper.resolve(instanceValue, labelKey, valueMapper, idMapper));
        }
        List valuesResolved = (List) resolvedValues;
        Iterable<ActionIdRemapper> iterable2 = this.idActions;
        Collection resolvedActions = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        Iterator it3 = iterable2.iterator();
        while (it3.hasNext()) {
            ActionIdRemapper idRemapper = (ActionIdRemapper) it3.next();
            resolvedActions.add(idRemapper.remap(idMapper));
        }
        List actionsResolved = (List) resolvedActions;
        // The combined list puts every resolved value action before every other action, each group
        // in its source order. For two value actions and one action the result is [value1, value2,
        // action1].
        return new Conditional(condition, CollectionsKt.plus(valuesResolved, actionsResolved));
    }
}
