/*
 * Converts loosely typed property data into FormValue instances and compares values for equality.
 * Strings become TextValue, collections and JSON arrays become StringSetValue built from their
 * string elements, numbers become DecimalValue with no fixed scale, and anything else, booleans
 * included, gives null.
 */
package app.form2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONException;

public final class ValueFactory {
    private ValueFactory() {
    }

    public final FormValue createValue(Object value) {
        if (value instanceof String) {
            return new TextValue((String) value);
        }
        if (value instanceof Collection) {
            Iterable iterable = (Iterable) value;
            Collection arrayList = new ArrayList();
            // Non-string elements, null included, are skipped: a list of "a", 1, "b" yields a set
            // built from "a" and "b".
            for (Object obj : iterable) {
                String str = null;
                if (obj instanceof String) {
                    str = (String) obj;
                }
                if (str != null) {
                    arrayList.add(str);
                }
            }
            return new StringSetValue((List) arrayList);
        } else if (value instanceof JSONArray) {
            Collection arrayList2 = new ArrayList();
            int length = ((JSONArray) value).length();
            for (int i = 0; i < length; i++) {
                // An element that getString rejects is skipped instead of failing the whole array.
                try {
                    arrayList2.add(((JSONArray) value).getString(i));
                } catch (JSONException unused) {
                }
            }
            return new StringSetValue((List) arrayList2);
        } else if (value instanceof Number) {
            // The mask 2 leaves the scale null, so the number keeps the scale of its toString
            // form, e.g. a Double 2.50 becomes 2.5.
            return new DecimalValue(((Number) value).toString(), null, 2, null);
        } else {
            if (value instanceof Boolean) {
                return null;
            }
            return null;
        }
    }

    /**
     * Two nulls are equal; otherwise equals decides, which for decimals ignores scale.
     */
    public final boolean valuesEqual(FormValue a, FormValue b) {
        if (a == null) {
            return b == null;
        }
        return Intrinsics.areEqual(a, b);
    }

    public ValueFactory(DefaultConstructorMarker constructorMarker) {
        this();
    }
}
