package app.payload;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Something that can render itself as a JSONObject, which may throw JSONException.
 */
public interface JsonObjectSource {

    JSONObject toJsonObject() throws JSONException;
}
