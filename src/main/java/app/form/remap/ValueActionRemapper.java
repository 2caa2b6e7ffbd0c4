/*
 * Copies a value action for one form instance. Its target id goes through the id mapper and, for
 * set actions, its value goes through the dynamic value mapper.
 */
package app.form.remap;

import kotlin.NoWhenBranchMatchedException;

import app.form.logic.DynamicValueMapper;

import app.form.action.ApplyAction;
import app.form.action.ApplyInverseAction;
import app.form.action.Action2;
import app.form.action.ElementId;
import app.form.action.SetAction;
import app.form.action.ValueAction;

public final class ValueActionRemapper {
    private final ValueAction action;

    public ValueActionRemapper(ValueAction action) {
        this.action = action;
    }

    public final Action2 resolve(String instanceValue, String labelKey, DynamicValueMapper valueMapper, IdMapper idMapper) {
        Action2 action2;
        // The id is mapped once, up front, and every branch uses it, so all four subtypes point at
        // the remapped target.
        int targetId = idMapper.map(this.action.getId());
        ValueAction valueAction = this.action;
        if (valueAction instanceof SetAction) {
            // Only set actions carry a value to map; apply and inverse actions keep just their
            // key.
            action2 = new SetAction(targetId, ((SetAction) valueAction).getKey(), valueMapper.mapValue(((SetAction) this.action).getValue(), instanceValue, labelKey));
        } else if (valueAction instanceof ApplyAction) {
            action2 = new ApplyAction(targetId, ((ApplyAction) valueAction).getKey());
        } else if (valueAction instanceof ApplyInverseAction) {
            action2 = new ApplyInverseAction(targetId, ((ApplyInverseAction) valueAction).getKey());
        } else {
            // A value action of any other subtype throws NoWhenBranchMatchedException.
            if (!(valueAction instanceof ElementId)) {
                throw new NoWhenBranchMatchedException();
            }
            action2 = new ElementId(targetId);
        }
        return action2;
    }
}
