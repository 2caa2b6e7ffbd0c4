/*
 * Describes one choice by an id, a stored value and a display label, and carries a changeable
 * selected flag and a link back to the ChoiceField that owns it. A change to the flag, made
 * directly or through the INVISIBLE action attribute, is passed on to the owner.
 */
package app.form2;

import app.form.action.ActionAttribute;
import app.form.action.Element;
import app.form.remap.IdMapper;
import kotlin.jvm.internal.Intrinsics;

public final class ChoiceOption implements Element {
    private boolean selected;
    private ChoiceField owner;
    private final int optionId;
    private final String value;
    private final String label;

    @Override
    public void setAttribute(ActionAttribute actionAttribute, Object obj) {
        // Any other attribute, or a value that is not a Boolean, is ignored.
        if ((actionAttribute == ActionAttribute.INVISIBLE) && (obj instanceof Boolean)) {
            setSelected(((Boolean) obj).booleanValue());
        }
    }

    public ChoiceOption(int id, String value, String label) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(label, "label");
        this.optionId = id;
        this.value = value;
        this.label = label;
    }

    public final String getValue() {
        return this.value;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    /**
     * Setting the flag to the value it already has does nothing. An option with no owner changes
     * its flag without a callback.
     */
    public final void setSelected(boolean selected) {
        if (this.selected != selected) {
            this.selected = selected;
            ChoiceField choiceField = this.owner;
            if (choiceField != null) {
                choiceField.onOptionChanged(this);
            }
        }
    }

    @Override
    public int getId() {
        return this.optionId;
    }

    public final void setOwner(ChoiceField choiceField) {
        this.owner = choiceField;
    }

    public final ChoiceField getOwner() {
        return this.owner;
    }

    /**
     * The copy has no owner yet, so setting its flag here notifies no field.
     */
    public final ChoiceOption copyWithMappedId(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        ChoiceOption choiceOption = new ChoiceOption(idMapper.map(getId()), this.value, this.label);
        choiceOption.setSelected(this.selected);
        return choiceOption;
    }
}
