/*
 * Contract for request bodies rendered as a JSON string. Rendering may throw JSONException.
 */
package app.payload;

import org.json.JSONException;

public interface JsonPayload {

    String toJsonString() throws JSONException;
}
