/*
 * Rebuilds a filter condition tree for one form data instance. resolve hands the stored condition
 * to mapTree, which walks And and Or nodes recursively and rebuilds each one with its mapped
 * children in their original order. Each comparison leaf goes to mapLeaf, which anchors a relative
 * key to the instance key and passes a text right-hand side through the dynamic value mapper. The
 * stored condition is never changed, and every call returns new nodes.
 */
package app.form.remap;

import filter.AndCondition;
import filter.CompositeCondition;
import filter.Condition;
import filter.ComparisonCondition;
import filter.OrCondition;

import app.form.logic.DynamicValueMapper;
import app.form.model.KeyPath;
import app.form2.FormValue;
import app.form2.TextValue;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ConditionValueRemapper {
    /**
     * Template condition; this class never mutates it, so resolve can run once per instance on the
     * same template.
     */
    private final Condition condition;

    public ConditionValueRemapper(Condition condition) {
        this.condition = condition;
    }

    public final Condition resolve(KeyPath formDataInstanceKey, String instanceValue, String labelKey, DynamicValueMapper valueMapper) {
        return mapTree(this.condition, formDataInstanceKey, instanceValue, labelKey, valueMapper);
    }

    private final ComparisonCondition mapLeaf(ComparisonCondition condition, KeyPath formDataInstanceKey, String instanceValue, String labelKey, DynamicValueMapper valueMapper) {
        // Relative keys are resolved against the instance key.
        KeyPath mappedKey = condition.isRelative() ? formDataInstanceKey.append(condition.getKey()) : condition.getKey();
        FormValue mappedRhs = condition.getValue();
        // Only text values are mapped, and other value kinds are reused as they are. A null from
        // mapString keeps the original text value.
        if (condition.getValue() instanceof TextValue) {
            String mapped = valueMapper.mapString(((TextValue) condition.getValue()).getText(), instanceValue, labelKey);
            if (mapped != null) {
                mappedRhs = new TextValue(mapped);
            }
        }
        // The rebuilt leaf always gets false as its last argument, whatever the template leaf's
        // isRelative returned.
        return new ComparisonCondition(mappedKey, condition.getOperator(), mappedRhs, false);
    }

    private final Condition mapTree(Condition condition, KeyPath formDataInstanceKey, String instanceValue, String labelKey, DynamicValueMapper valueMapper) {
        if (condition instanceof CompositeCondition) {
            Iterable<Condition> iterable = ((CompositeCondition) condition).getOperands();
            Collection mappedChildren = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (Condition child : iterable) {
                mappedChildren.add(mapTree(child, formDataInstanceKey, instanceValue, labelKey, valueMapper));
            }
            List children = (List) mappedChildren;
            if (condition instanceof AndCondition) {
                return new AndCondition(children);
            }
            if (condition instanceof OrCondition) {
                return new OrCondition(children);
            }
            // A composite that is neither And nor Or, or any node that is neither composite nor
            // comparison, fails with a RuntimeException.
            throw new RuntimeException("Unknown condition type");
        }
        if (!(condition instanceof ComparisonCondition)) {
            throw new RuntimeException("Unknown condition type");
        }
        return mapLeaf((ComparisonCondition) condition, formDataInstanceKey, instanceValue, labelKey, valueMapper);
    }
}
