/*
 * Holds one comment read from server JSON: its text, a long timestamp and a flag marking it as a
 * follow-up reason. ServerInspection.parseComments creates one for each Comments element.
 */
package app.inspection;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class Comment {
    private final long timestamp;
    private final String text;
    private final boolean followUpReason;

    /**
     * All three keys are required. A missing key or a wrongly typed value raises JSONException to
     * the caller.
     */
    public Comment(JSONObject json) throws JSONException {
        Intrinsics.checkNotNullParameter(json, "json");
        this.timestamp = json.getLong("Timestamp");
        String value = json.getString("Text");
        Intrinsics.checkNotNullExpressionValue(value, "json.getString(\"Text\")");
        this.text = value;
        this.followUpReason = json.getBoolean("FollowUpReason");
    }

    public final String getText() {
        return text;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final boolean isFollowUpReason() {
        return followUpReason;
    }
}
