/*
 * Single-choice form field on top of SelectionField: it accepts only text values and adds an
 * alertPrevious flag. duplicate builds a copy with a mapped id, copied options and the same limit
 * and flags, then copies the remaining state.
 */
package app.form2;

import app.form.model.BaseElement;
import app.form.remap.IdMapper;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class ListChoiceField extends SelectionField {
    private final boolean alertPrevious;

    public ListChoiceField(int id, String key, boolean fallbackToDefault, int baseLimit, List options, boolean alertPrevious, boolean highlightPrevious) {
        super(id, key, fallbackToDefault, baseLimit, options, highlightPrevious);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(options, "options");
        this.alertPrevious = alertPrevious;
    }

    @Override
    public void setValue(FormValue formValue) {

        // Any value that is not a TextValue, a StringSetValue included, is passed up as null, so
        // it clears the field.
        super.setValue(formValue instanceof TextValue ? formValue : null);

    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    public final boolean isAlertPrevious() {
        return this.alertPrevious;
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        int mapped = idMapper.map(getId());
        // Fresh option copies with mapped ids are used, so this field's own options stay linked to
        // this field.
        List copiedOptions = copyOptions(idMapper);
        ListChoiceField copy = new ListChoiceField(
                mapped,
                getType(),
                isFallbackToDefault(),
                getBaseLimit(),
                copiedOptions,
                this.alertPrevious,
                isHighlightPrevious());
        copyStateTo(copy);
        return copy;
    }
}
