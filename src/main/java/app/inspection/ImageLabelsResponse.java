/*
 * Parses the label list only on success: each entry's LabelID and Label text become an
 * ImageLabelDescriptor, kept in server order, alongside the LastModified date. On a failed answer
 * both fields stay null.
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
import inspection.ImageLabelDescriptor;

/**
 * Answer to "image-labels": every photo label and the date the list last changed; both null when
 * the answer is not a success.
 */
public final class ImageLabelsResponse extends BaseResponse {
    private final List<ImageLabelDescriptor> labels;
    private final Date lastModified;

    public ImageLabelsResponse(JSONObject serverData) throws ApiException {
        super(serverData);
        if (isSuccess()) {
            try {
                // Labels, LabelID and Label are required; one missing or mistyped field throws,
                // and the whole answer becomes an ApiException.
                JSONArray array = serverData.getJSONArray("Labels");
                this.labels = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject label = array.getJSONObject(i);
                    this.labels.add(new ImageLabelDescriptor(label.getInt("LabelID"), label.getString("Label")));
                }
            } catch (JSONException e) {
                throw new ApiException(e);
            }
            // Parsed only after every label has succeeded; an absent key passes null to parseDate.
            this.lastModified = ApiClient2.Companion.parseDate(serverData.optString("LastModified", null));
        } else {
            this.labels = null;
            this.lastModified = null;
        }
    }

    public final List<ImageLabelDescriptor> getLabels() {
        return this.labels;
    }

    public final Date getLastModified() {
        return this.lastModified;
    }
}
