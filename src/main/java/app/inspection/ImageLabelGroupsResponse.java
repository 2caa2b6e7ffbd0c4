/*
 * Parses the label group list only when the base response reports success, turning each group's
 * GroupID and LabelIDs into a FormEvaluator. A failed answer leaves both fields null without
 * reading the body.
 */
package app.inspection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.errors.ApiException;
import app.sync.ApiClient2;

/**
 * Answer to "image-label-groups": each group's id with the ids of its labels, and the date the
 * groups last changed; both null when the answer is not a success.
 */
public final class ImageLabelGroupsResponse extends BaseResponse {
    private final List<FormEvaluator> groups;
    private final Date lastModified;

    public ImageLabelGroupsResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        if (isSuccess()) {
            try {
                // Groups, LabelIDs and GroupID are required: any one missing or of the wrong type
                // throws JSONException, wrapped as ApiException, so a single bad group rejects the
                // whole answer.
                JSONArray array = serverData.getJSONArray("Groups");
                this.groups = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject group = array.getJSONObject(i);
                    JSONArray ids = group.getJSONArray("LabelIDs");
                    List<Integer> labelIds = new ArrayList<>();
                    for (int j = 0; j < ids.length(); j++) {
                        labelIds.add(ids.getInt(j));
                    }
                    // Example: {"GroupID": 7, "LabelIDs": [3, 5]} becomes a group with id 7 and
                    // label ids [3, 5], kept in array order.
                    this.groups.add(new FormEvaluator(group.getLong("GroupID"), labelIds));
                }
            } catch (JSONException e) {
                throw new ApiException(e);
            }
            // Read outside the try, after every group has parsed; a missing key passes null.
            this.lastModified = ApiClient2.Companion.parseDate(serverData.optString("LastModified", null));
        } else {
            this.groups = null;
            this.lastModified = null;
        }
    }

    public final List<FormEvaluator> getGroups() {
        return this.groups;
    }

    public final Date getLastModified() {
        return this.lastModified;
    }
}
