package app.form.remap;

import kotlin.NoWhenBranchMatchedException;

import app.form.logic.DynamicValueMapper;

import actions.ApplyAction;
import actions.ApplyInverseAction;
import actions.Action2;
import actions.ElementId;
import actions.SetAction;
import actions.ValueAction;

/**
 * Rebuilds a value action so that it points at the remapped target id.
 */
public final class ValueActionRemapper {
    private final ValueAction action;

    public ValueActionRemapper(ValueAction action) {
        this.action = action;
    }

    public final Action2 resolve(String instanceValue, String labelKey, DynamicValueMapper valueMapper, IdMapper idMapper) {
        Action2 action2;
        int targetId = idMapper.map(this.action.getTargetId());
        ValueAction valueAction = this.action;
        if (valueAction instanceof SetAction) {
            // Only SetAction carries a value, so it is the only kind whose payload goes through
            // the value mapper.
            action2 = new SetAction(targetId, ((SetAction) valueAction).getProperty(), valueMapper.mapValue(((SetAction) this.action).getValue(), instanceValue, labelKey));
        } else if (valueAction instanceof ApplyAction) {
            action2 = new ApplyAction(targetId, ((ApplyAction) valueAction).getProperty());
        } else if (valueAction instanceof ApplyInverseAction) {
            action2 = new ApplyInverseAction(targetId, ((ApplyInverseAction) valueAction).getProperty());
        } else {
            // Unknown ValueAction subtypes throw rather than being dropped.
            if (!(valueAction instanceof ElementId)) {
                throw new NoWhenBranchMatchedException();
            }
            action2 = new ElementId(targetId);
        }
        return action2;
    }
}
