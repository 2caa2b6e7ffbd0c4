/*
 * Holds a hash and a timestamp as one text value and can tell the form host when they change.
 * setHashAndTimestamp joins the two with a colon. setValue keeps only text that splits into
 * exactly two parts on ':', and getHash returns the first part. The field is satisfied once a hash
 * is present, or when it is hidden, read-only or optional.
 */
package app.form2;

import app.form.FormController;
import app.form.model.BaseElement;
import app.form.remap.IdMapper;
import java.util.List;
import kotlin.text.StringsKt;

// The value is stored as "hash:timestamp".
public final class TokenField extends BaseFormField {

    public TokenField(int id, String key, boolean fallbackToDefault) {
        super(id, key, fallbackToDefault);
    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    @Override
    public boolean isSatisfied() {
        // Any stored value yields a non-null hash, because setValue stores only two-part text. An
        // empty hash, as in ":123", still counts.
        return isHiddenInTree() || isReadOnly() || isOptional() || getHash() != null;
    }

    @Override
    public void setValue(FormValue formValue) {
        if (formValue instanceof TextValue) {
            // Kotlin's split keeps empty parts, so "a:b" and "a:" both give two parts, while
            // "a:b:c" gives three and is rejected.
            List parts = StringsKt.split(((TextValue) formValue).getText(), new String[]{":"}, false, 0);
            if (parts.size() == 2) {
                super.setValue(formValue);
                return;
            }
            super.setValue(null);
            return;
        }
        super.setValue(null);
    }

    public final void reportToForm() {
        // Without a host nothing is reported. setValue never calls this, so callers must invoke it
        // themselves after a change.
        FormController host = getHost();
        if (host == null) {
            return;
        }
        host.notifySignatureChanged(this);
    }

    public final String getHash() {
        String str;
        FormValue value = getValue();
        TextValue textValue = value instanceof TextValue ? (TextValue) value : null;
        List parts = textValue == null ? null : StringsKt.split(textValue.getText(), new String[]{":"}, false, 0);
        if ((parts == null ? 0 : parts.size()) == 2) {
            str = (String) parts.get(0);
        } else {
            str = null;
        }
        return str;
    }

    public final void setHashAndTimestamp(String hash, long time) {
        // A hash that contains ':' produces three parts, so setValue stores null instead.
        setValue(new TextValue(hash + ":" + time));
    }

    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        int newId = idMapper.map(getId());
        TokenField clone = new TokenField(newId, getType(), isFallbackToDefault());
        copyStateTo(clone);
        return clone;
    }
}
