/*
 * Render data that supplies a ready JSONObject, which the inspection payload stores unchanged
 * under RenderData.
 */
package app.payload;

import org.json.JSONObject;

public interface RenderDataSource {

    JSONObject toJsonObject();
}
