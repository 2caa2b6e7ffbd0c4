/*
 * Expands "<<…>>" placeholders inside strings. replacePlaceholders finds each placeholder and
 * hands the inner text to resolvePlaceholder. resolvePlaceholder parses the text with
 * DynamicValue.Companion and, by its kind, produces one of: the current date or time, the text of
 * a value from dataSource, a label from the labels tables, or the repeatable instance or label
 * supplied by the caller. A placeholder that resolves to null stays in the output unchanged.
 * Non-string values pass through mapValue untouched.
 */
package app.form.logic;

import app.form.FormData;
import kotlin.jvm.internal.Intrinsics;
import app.form2.DateMode;
import app.form2.FormValue;
import app.form.model.KeyPath;
import kotlin.NoWhenBranchMatchedException;

import java.util.Date;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class DynamicValueMapper {
    private final FormData dataSource;
    /**
     * Raw map from a table name to an inner map of value text to label text. It may be null, in
     * which case every label lookup yields null.
     */
    private final HashMap labels;
    private final Pattern pattern;

    public DynamicValueMapper(FormData dataSource, HashMap labels) {
        Intrinsics.checkNotNullParameter(dataSource, "dataSource");
        this.dataSource = dataSource;
        this.labels = labels;
        // Non-greedy, so "<<a>> and <<b>>" gives two matches with inner texts "a" and "b" rather
        // than one match spanning both.
        Pattern compile = Pattern.compile("<<(.*?)>>");
        this.pattern = compile;
    }

    // Mask bits 2 and 4 leave the repeatable instance and the repeatable label unset.
    public static Object mapValueWithDefaults(DynamicValueMapper _this, Object object, String repeatableInstance, String repeatableLabel, int v, Object object2) {
        if((v & 2) != 0) {
            repeatableInstance = null;
        }
        if((v & 4) != 0) {
            repeatableLabel = null;
        }
        return _this.mapValue(object, repeatableInstance, repeatableLabel);
    }

    /**
     * Copies the text between matches and appends a substitute for each match. Example: with the
     * value at "name" being "Ann", "Hi <<name.value>>!" becomes "Hi Ann!".
     */
    private final String replacePlaceholders(String source, String repeatableInstance, String repeatableLabel) {
        String s3;
        StringBuilder builder = new StringBuilder();
        Matcher matcher = this.pattern.matcher(source);
        int lastEnd = 0;
        while(matcher.find()) {
            String s = source.substring(lastEnd, matcher.start());
            Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            builder.append(s);
            String s2 = matcher.group(1);
            Intrinsics.checkNotNullExpressionValue(s2, "matcher.group(1)");
            // When the placeholder resolves to null, the whole match, angle brackets included, is
            // appended as it was.
            String s1 = this.resolvePlaceholder(s2, repeatableInstance, repeatableLabel);
            if(s1 != null) {
                s3 = s1;
            }
            else {
                s3 = matcher.group(0);
            }
            builder.append(s3);
            lastEnd = matcher.end();
        }
        // Appends the text after the last match. A source with no placeholders comes back as an
        // equal copy.
        String s4 = source.substring(lastEnd);
        Intrinsics.checkNotNullExpressionValue(s4, "this as java.lang.String).substring(startIndex)");
        builder.append(s4);
        String s5 = builder.toString();
        Intrinsics.checkNotNullExpressionValue(s5, "builder.toString()");
        return s5;
    }

    /**
     * Text that the parser does not recognise is returned as it stands, so "<<foo>>" becomes "foo"
     * without its brackets. A recognised placeholder that resolves to null returns null, and the
     * caller then keeps the original "<<…>>".
     */
    private final String resolvePlaceholder(String placeholder, String repeatableInstance, String repeatableLabel) {
        String value;
        DynamicValue dynamicValue = DynamicValue.Companion.parse(placeholder);
        if(dynamicValue == null) {
            return placeholder;
        }
        // Cases follow the declaration order of DynamicValueType.
        switch(dynamicValue.getType().ordinal()) {
            case 0: {
                // Each date or time kind formats the moment of the call with that DateMode's JSON
                // format, so repeated mapping gives different results.
                value = DateMode.LOCAL_DATE.getJsonFormat().format(new Date());
                return value;
            }
            case 1: {
                value = DateMode.LOCAL_TIME.getJsonFormat().format(new Date());
                return value;
            }
            case 2: {
                value = DateMode.LOCAL_DATE_TIME.getJsonFormat().format(new Date());
                return value;
            }
            case 3: {
                value = DateMode.DATE_TIME.getJsonFormat().format(new Date());
                return value;
            }
            case 4: {
                // A plain value lookup. It yields null, and so keeps the placeholder, when there
                // is no key or no stored value.
                if(dynamicValue.getAddressedKey() == null) {
                    value = null;
                    return value;
                }
                String textValue = this.lookupValue(dynamicValue.getAddressedKey());
                return textValue;
            }
            case 5: {
                // The table is chosen by the label, which is the key text after its first dot, and
                // the stored value text is then looked up in that table. Example: for
                // "<<sec.fld.value.label>>" with the value "x" at sec.fld, the result is
                // labels["fld"]["x"]. A missing table, value or entry gives null.
                if(dynamicValue.getLabel() == null) {
                    return null;
                }
                HashMap labelTables = this.labels;
                if(labelTables == null) {
                    return null;
                }
                HashMap hashMap = (HashMap)labelTables.get(dynamicValue.getLabel());
                if(hashMap == null) {
                    return null;
                }
                HashMap valueLabels = hashMap;
                if(dynamicValue.getAddressedKey() == null) {
                    return null;
                }
                String textValue1 = this.lookupValue(dynamicValue.getAddressedKey());
                if(textValue1 == null) {
                    return null;
                }
                String text = textValue1;
                String label = (String)valueLabels.get(text);
                if(label == null) {
                    return null;
                }
                return label;
            }
            case 6: {
                // Returned directly, so the result is null when the caller passed no instance.
                return repeatableInstance;
            }
            case 7: {
                return repeatableLabel;
            }
            case 8: {
                // A key containing "#" is bound to the caller's instance through withInstance
                // before lookup. Without an instance the result is null and the placeholder is
                // kept.
                if(dynamicValue.getAddressedKey() == null) {
                    return null;
                }
                if(repeatableInstance == null) {
                    return null;
                }
                value = this.lookupValue(dynamicValue.getAddressedKey().withInstance(repeatableInstance));
                return value;
            }
            default: {
                throw new NoWhenBranchMatchedException();
            }
        }
    }

    /**
     * Returns null when dataSource holds nothing at the path; otherwise returns the value's toText
     * form.
     */
    private final String lookupValue(KeyPath lastPath) {
        FormValue dataValue = this.dataSource.get(lastPath);
        if(dataValue == null) {
            return null;
        }
        return dataValue.toText();
    }

    /**
     * Only String values are rewritten; a null or any other type is returned unchanged.
     */
    public final Object mapValue(Object value, String repeatableInstance, String repeatableLabel) {
        return value instanceof String ? this.mapString(((String)value), repeatableInstance, repeatableLabel) : value;
    }

    public final String mapString(String string, String repeatableInstance, String repeatableLabel) {
        return string == null ? null : this.replacePlaceholders(string, repeatableInstance, repeatableLabel);
    }

    /**
     * Unlike resolvePlaceholder, which picks a table by the label segment, this picks the table by
     * the full text of the key path. It returns null when there are no tables, no table for that
     * key, or no entry for the value.
     */
    public final String lookupLabel(KeyPath addressedKey, String value) {
        Intrinsics.checkNotNullParameter(addressedKey, "addressedKey");
        Intrinsics.checkNotNullParameter(value, "value");
        HashMap labelTables = this.labels;
        if(labelTables == null) {
            return null;
        }
        HashMap hashMap = (HashMap)labelTables.get(addressedKey.toString());
        if(hashMap == null) {
            return null;
        }
        HashMap table = hashMap;
        return (String)table.get(value);
    }
}
