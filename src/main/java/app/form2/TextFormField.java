/*
 * Free-text field that accepts only TextValue values and stores null for anything else.
 * applyProperties lets a string default from getDefaultString replace the default the base class
 * derived. duplicate copies the shared field state into a new instance under a mapped id.
 */
package app.form2;

import app.form.model.BaseElement;
import kotlin.jvm.internal.Intrinsics;
import app.form.remap.IdMapper;
import app.form.logic.FormField;

public final class TextFormField extends BaseFormField {
    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        TextFormField textFormField = new TextFormField(idMapper.map(getId()), getType(), isFallbackToDefault());
        copyFieldStateTo(textFormField);
        return textFormField;
    }

    @Override
    public void applyProperties(FormField properties) {
        Intrinsics.checkNotNullParameter(properties, "properties");
        super.applyProperties(properties);
        // Applied after the base class, so a non-null string default replaces the value set from
        // getDefault.
        String defaultString = properties.getDefaultString();
        if (defaultString != null) {
            setValue(new TextValue(defaultString));
        }
    }

    @Override
    public void setValue(FormValue formValue) {
        // Other value types, such as DecimalValue or StringSetValue, clear the field instead of
        // being converted.
        if (formValue instanceof TextValue) {
            super.setValue(formValue);
        } else {
            super.setValue(null);
        }
    }

    public TextFormField(int id, String key, boolean fallbackToDefault) {
        super(id, key, fallbackToDefault);
        Intrinsics.checkNotNullParameter(key, "key");
    }
}
