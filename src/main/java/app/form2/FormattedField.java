/*
 * Holds digit strings shown through a format pattern in which each 'x' stands for one digit.
 * setValue rewrites incoming text with applyFormat, and any value that is not text clears the
 * field. Validation compares the digit count of the stored text with the number of 'x'
 * placeholders: getErrorMessage reports too few or too many digits, and isSatisfied needs an exact
 * match unless the field is hidden, read-only, or empty and optional.
 */
package app.form2;

import app.form.model.BaseElement;
import app.form.remap.IdMapper;

import java.util.ArrayList;
import java.util.Collection;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FormattedField extends BaseFormField {
    private final String format;

    public FormattedField(int id, String key, boolean fallbackToDefault, String format) {
        super(id, key, fallbackToDefault);
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(format, "format");
        this.format = format;
    }

    // Fills each 'x' of the format with the next digit; digits left over are appended
    private final String applyFormat(String text) {
        // Worked example: format "(xxx) xxx" and text "12-3456" give the digits "123456", and the
        // result is "(123) 456". The text "1234567" gives "(123) 456" with "7" added at the end.
        String extractDigits = DigitsKt.extractDigits(text);
        if (extractDigits.length() == 0) {
            return "";
        }
        String pattern = this.format;
        Collection collect = new ArrayList();
        int digitIndex = 0;
        for (char char_i : pattern.toCharArray()) {
            Character char_j;
            // Once the digits run out, the rest of the pattern is dropped, literals included. For
            // example, "12" becomes "(12" and not "(12) ".
            if (digitIndex >= extractDigits.length()) {
                char_j = null;
            } else if (char_i == 'x') {
                char_j = StringsKt.getOrNull(extractDigits, digitIndex);
                digitIndex++;
            } else {
                char_j = Character.valueOf(char_i);
            }

            if(char_j != null){
                collect.add(char_j);
            }
        }

        // The empty separator, prefix and postfix with limit -1 join every collected character
        // into one string.
        String result = CollectionsKt.joinToString(collect, "", "", "", -1, "...", null);
        if (digitIndex < extractDigits.length()) {
            result = result + extractDigits.substring(digitIndex);
        }
        return result;
    }

    /**
     * Counts digit characters in the stored text after formatting, and gives 0 when the value is
     * not text.
     */
    private final int countDigits() {
        int count = 0;
        String text = getText();
        if (text != null) {
            for (int index = 0; index < text.length(); index++) {
                if (Character.isDigit(text.charAt(index))) {
                    count++;
                }
            }
        }
        return count;
    }

    private final int countPlaceholders() {
        int count = 0;
        for (int index = 0; index < this.format.length(); index++) {
            if (this.format.charAt(index) == 'x') {
                count++;
            }
        }
        return count;
    }

    /**
     * A message from the superclass wins. An empty value adds none. For example, format "xxx-xxxx"
     * has 7 placeholders, so the text "555-12" with 5 digits gives "Not enough digits.".
     */
    @Override
    public String getErrorMessage() {
        String errorMessage = super.getErrorMessage();
        if (errorMessage != null) {
            return errorMessage;
        }
        FormValue value = getValue();
        if (value == null) {
            return null;
        }
        int countDigits = countDigits();
        int countPlaceholders = countPlaceholders();
        if (countDigits < countPlaceholders) {
            return "Not enough digits.";
        }
        if (countDigits > countPlaceholders) {
            return "Too many digits.";
        }
        return null;
    }

    public final String getText() {
        TextValue textValue;
        FormValue value = getValue();
        String str = null;
        if (value instanceof TextValue) {
            textValue = (TextValue) value;
        } else {
            textValue = null;
        }

        str = textValue != null ? textValue.toText() : null;
        return str;
    }

    /**
     * Returns null when there is no text value.
     */
    public final String getDigits() {
        String str = getText();
        return (str != null ? DigitsKt.extractDigits(str)
            : null);
    }

    @Override
    public void setValue(FormValue formValue) {
        if (formValue instanceof TextValue) {
            super.setValue(new TextValue(applyFormat(((TextValue)formValue).toText())));
        }
        else {
            super.setValue(null);
        }
    }

    /**
     * The copy gets a mapped id and the same format; getType() is passed as its key, and
     * copyStateTo carries over the rest.
     */
    @Override
    public BaseElement duplicate(IdMapper idMapper) {
        Intrinsics.checkNotNullParameter(idMapper, "idMapper");
        int mappedId = idMapper.map(getId());
        FormattedField copy = new FormattedField(mappedId, getType(), isFallbackToDefault(), this.format);
        copyStateTo(copy);
        return copy;
    }

    @Override
    public FormValue getValue() {
        return super.getValue();
    }

    /**
     * A field with no digits passes only if it is optional; otherwise the digit count must equal
     * the placeholder count exactly.
     */
    @Override
    public boolean isSatisfied() {
        if (isHiddenInTree() || isReadOnly()) {
            return true;
        }
        int countDigits = countDigits();
        if (countDigits == 0) {
            return isOptional();
        }

        if (countDigits == countPlaceholders() ) {
            return true;
        }

        return false;
    }

    @Override
    public void setErrorMessage(String str) {
        super.setErrorMessage(str);
    }
}
