package app.util;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Appends the entries of a HashMap to the builder as a JSON object
 */
public class JsonUtils {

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
