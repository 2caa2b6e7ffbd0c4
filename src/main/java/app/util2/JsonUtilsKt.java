/*
 * Lenient readers for org.json objects: each typed getter returns null when the key is missing or
 * holds JSON null, and also when the value cannot be converted, instead of throwing. getKeys lists
 * an object's keys as strings.
 */
package app.util2;

import org.json.JSONException;
import org.json.JSONObject;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;


public final class JsonUtilsKt {
    public static final Double getDoubleOrNull(JSONObject jsonObject, String name) throws JSONException {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Double d = null;
        // isNull is true both for an absent key and for an explicit JSON null.
        if (jsonObject.isNull(name)) {
            return null;
        }
        try {
            // getDouble also accepts numeric strings such as "2.5"; a value it cannot convert
            // throws, and catching that leaves null.
            d = jsonObject.getDouble(name);
        } catch (JSONException unused) {
        }
        return d;
    }

    public static final Integer getIntOrNull(JSONObject jsonObject, String name) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Integer num = null;
        if (jsonObject.isNull(name)) {
            return null;
        }
        try {
            // getInt converts non-integer numbers too, so 3.9 comes back as 3; a value it cannot
            // convert leaves null.
            num = jsonObject.getInt(name);
        } catch (JSONException unused) {
        }
        return num;
    }

    public static final Long getLongOrNull(JSONObject jsonObject, String name) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        Long l = null;
        if (jsonObject.isNull(name)) {
            return null;
        }
        try {
            // Conversion failures are caught the same way, so an unconvertible value returns null
            // rather than throwing.
            l = jsonObject.getLong(name);
        } catch (JSONException unused) {
        }
        return l;
    }

    public static final String getStringOrNull(JSONObject jsonObject, String name) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        String str = null;
        if (jsonObject.isNull(name)) {
            return null;
        }
        try {
            // getString turns any non-null value into text, so the number 5 comes back as "5".
            str = jsonObject.getString(name);
        } catch (JSONException unused) {
        }
        return str;
    }

    public static final JSONObject getJsonObjectOrNull(JSONObject jsonObject, String name) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        Intrinsics.checkNotNullParameter(name, "name");
        // optJSONObject returns null both for a missing key and for a value that is not an object.
        return jsonObject.optJSONObject(name);
    }

    public static final List<String> getKeys(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "<this>");
        List<String> list = new ArrayList<>();
        Iterator it = jsonObject.keys();
        while (it.hasNext()) {
            Object next = it.next();
            // Any key that is not a String is skipped.
            String key = next instanceof String ? (String) next : null;
            if (key != null) {
                list.add(key);
            }
        }
        return list;
    }
}
