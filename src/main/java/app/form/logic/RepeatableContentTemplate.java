/*
 * Reads a repeatable-content template from JSON: a required integer id, a required content array
 * and an optional conditionalLogic array. A missing or mistyped required entry throws
 * MissingAttributeException with "repeatableContentTemplate" as its type name.
 */
package app.form.logic;

import app.form.exception.MissingAttributeException;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RepeatableContentTemplate {
    private final int id;
    private final JSONArray content;
    private final JSONArray conditionalLogic;

    public RepeatableContentTemplate(JSONObject json) {
        // The outer catch passes every throwable through rethrow, so the checked
        // MissingAttributeException leaves a constructor that declares no exceptions.
        try {
            JSONArray value;
            Intrinsics.checkNotNullParameter(json, "json");
            try {
                // getInt throws for an absent id or one that cannot be read as an integer, and
                // both cases are reported as a missing "id".
                this.id = json.getInt("id");
            }
            catch(JSONException unused) {
                throw new MissingAttributeException("repeatableContentTemplate", "id");
            }
            try {
                // getJSONArray throws when "content" is absent or not an array.
                value = json.getJSONArray("content");
                Intrinsics.checkNotNullExpressionValue(value, "json.getJSONArray(\"content\")");
                this.content = value;
            }
            catch(JSONException unused1) {
                throw new MissingAttributeException("repeatableContentTemplate", "content");
            }
            // optJSONArray leaves conditionalLogic null when it is absent or not an array, and the
            // getter returns that null.
            this.conditionalLogic = json.optJSONArray("conditionalLogic");
        }
        catch(Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public final JSONArray getConditionalLogic() {
        return this.conditionalLogic;
    }

    public final JSONArray getContent() {
        return this.content;
    }

    public final int getId() {
        return this.id;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
