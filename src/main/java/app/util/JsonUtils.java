package app.util;

import app.form.model.KeyPath;
import app.form2.FormValue;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Appends the entries of a HashMap to the builder as a JSON object, and reads and writes values at
 * a dotted key path inside nested JSON objects.
 */
public class JsonUtils {

    /**
     * The value at the path, or null when a step is missing or not an object; the empty path
     * gives the object itself.
     */
    public static Object get(JSONObject json, KeyPath key) {
        if (key.isEmpty()) {
            return json;
        }
        Object value = json.opt(key.getFirstKey());
        KeyPath rest = key.withoutFirst();
        if (rest.isEmpty()) {
            return value == JSONObject.NULL ? null : value;
        }
        return value instanceof JSONObject ? get((JSONObject) value, rest) : null;
    }

    public static FormValue getValue(JSONObject json, KeyPath key) {
        return FormValue.FACTORY.createValue(get(json, key));
    }

    /**
     * Creates the missing objects along the path; a null value is written as JSON null.
     */
    public static void put(JSONObject json, KeyPath key, Object value) {
        if (key.isEmpty()) {
            return;
        }
        String first = key.getFirstKey();
        KeyPath rest = key.withoutFirst();
        try {
            if (rest.isEmpty()) {
                json.put(first, value == null ? JSONObject.NULL : value);
                return;
            }
            JSONObject child = json.optJSONObject(first);
            if (child == null) {
                child = new JSONObject();
                json.put(first, child);
            }
            put(child, rest, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static void putValue(JSONObject json, KeyPath key, FormValue value) {
        put(json, key, value != null ? value.getRawValue() : null);
    }

    public static void appendJsonObject(StringBuilder builder, HashMap map) {
        builder.append("{");

        String key;
        String value;
        boolean first = true;
        Iterator iter = map.keySet().iterator();
        while (iter.hasNext()) {
            if (!first) {
                builder.append(",");
            }

            first = false;

            // Keys and values must be Strings or this cast throws; neither is escaped, so quotes
            // in the data produce invalid JSON.
            key = (String) iter.next();
            value = (String) map.get(key);
            builder.append("\"").append(key).append("\":");
            // A missing or null value is written as the literal null, not as a string.
            if (value == null) {
                builder.append("null");
            } else {
                builder.append("\"").append(value).append("\"");
            }
        }
        builder.append("}");
    }

}
