/*
 * Maps placeholder text to a DynamicValue. Fixed names give the current-date and current-time
 * kinds, and "#.value" and "#.value.label" give the repeatable-instance kinds. Text ending in
 * ".value" becomes a value or repeatable-value reference, and text ending in ".value.label"
 * becomes a label reference. Anything else yields null, which DynamicValueMapper treats as
 * unrecognised text.
 */
package app.form.logic;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.form.model.KeyPath;
import kotlin.text.StringsKt;

public final class DynamicValueParser {
    private DynamicValueParser() {
    }

    /**
     * Returns the text after the first occurrence of the delimiter, or the whole source when the
     * delimiter is absent. Example: "a.b.c" gives "b.c", and "a" gives "a".
     */
    private final String substringAfter(String source, String delimiter) {
        int index = StringsKt.indexOf(source, delimiter, 0, false);
        if(index < 0) {
            return source;
        }
        String s = source.substring(index + delimiter.length());
        Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String).substring(startIndex)");
        return s;
    }

    /**
     * Strips the suffix only when the source ends with it, so "total.value" with suffix ".value"
     * gives "total".
     */
    private final String removeSuffix(String source, String suffix) {
        if(StringsKt.endsWith(source, suffix, false)) {
            String s = source.substring(0, source.length() - suffix.length());
            Intrinsics.checkNotNullExpressionValue(s, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            return s;
        }
        return source;
    }

    public final DynamicValue parse(String rawValue) {
        // The guard is needed because a switch on a null String throws NullPointerException.
        if(rawValue == null) {
            return null;
        }
        switch(rawValue) {
            case "currentDateTime": {
                return new DynamicValue(DynamicValueType.CURRENT_DATE_TIME, null, null, 6, null);
            }
            case "currentLocalDate": {
                return new DynamicValue(DynamicValueType.CURRENT_LOCAL_DATE, null, null, 6, null);
            }
            case "currentLocalTime": {
                return new DynamicValue(DynamicValueType.CURRENT_LOCAL_TIME, null, null, 6, null);
            }
            // "currentDate" is an alias that gives the same kind as "currentLocalDate".
            case "currentDate": {
                return new DynamicValue(DynamicValueType.CURRENT_LOCAL_DATE, null, null, 6, null);
            }
            case "currentLocalDateTime": {
                return new DynamicValue(DynamicValueType.CURRENT_LOCAL_DATE_TIME, null, null, 6, null);
            }
        }
        // These exact matches must come before the suffix test, because "#.value" also ends with
        // ".value" and would otherwise become a key reference.
        if(Intrinsics.areEqual(rawValue, "#.value")) {
            return new DynamicValue(DynamicValueType.REPEATABLE_INSTANCE_VALUE, null, null, 6, null);
        }
        if(Intrinsics.areEqual(rawValue, "#.value.label")) {
            return new DynamicValue(DynamicValueType.REPEATABLE_INSTANCE_LABEL, null, null, 6, null);
        }
        // Text ending in ".value.label" does not end in ".value", so the two suffix branches never
        // overlap. Example: "order.total.value" gives key "order.total" of kind VALUE, while a key
        // path reporting that it contains "#" gives REPEATABLE_VALUE.
        if(StringsKt.endsWith(rawValue, ".value", false)) {
            String addressedKeyString = this.removeSuffix(rawValue, ".value");
            KeyPath addressedKey = new KeyPath(addressedKeyString);
            DynamicValueType dynamicValueType = addressedKey.containsKey("#") ? DynamicValueType.REPEATABLE_VALUE : DynamicValueType.VALUE;
            return new DynamicValue(dynamicValueType, addressedKey, null, null);
        }
        if(!StringsKt.endsWith(rawValue, ".value.label", false)) {
            return null;
        }
        String addressedKeyString = this.removeSuffix(rawValue, ".value.label");
        KeyPath addressedKey = new KeyPath(addressedKeyString);
        // The label is the key text after its first dot. Example: "sec.fld.value.label" gives key
        // "sec.fld" and label "fld". A single-segment key such as "fld.value.label" gives label
        // "fld".
        String label = this.substringAfter(addressedKeyString, ".");
        return new DynamicValue(DynamicValueType.VALUE_LABEL, addressedKey, label, null);
    }

    public DynamicValueParser(DefaultConstructorMarker marker) {
        this();
    }
}
