/*
 * Turns an ObviLixContactDescriptor into the JSON object that ObviLixContactW wraps; toJsonObject
 * only delegates to the private builder.
 */
package com.galsabex.android.model.activerecord;

import android.util.Base64;

import com.galsabex.android.model.ObviLixContactDescriptor;

import org.json.JSONException;
import org.json.JSONObject;
public final class ObviLixContactWKt {
    public static final JSONObject toJsonObject(ObviLixContactDescriptor descriptor) {
        return buildJsonObject(descriptor);
    }

    /**
     * Optional fields are left out when null rather than written as JSON null; the keys must match
     * the names ObviLixContactW reads.
     */
    private static final JSONObject buildJsonObject(ObviLixContactDescriptor descriptor) {
        JSONObject json = new JSONObject();
        try {
            // The id, names and vendor are written every time; the descriptor's constructor has
            // already required the names and vendor to be non-null.
            json.put("ContactID", descriptor.getContactId());
            String abcNumber = descriptor.getAbcNumber();
            if (abcNumber != null) {
                json.put("AbcNumber", abcNumber);
            }
            Long organizationId = descriptor.getOrganizationId();
            if (organizationId != null) {
                json.put("OrganizationID", organizationId.longValue());
            }
            json.put("FirstName", descriptor.getFirstName());
            json.put("LastName", descriptor.getLastName());
            json.put("Vendor", descriptor.getVendor());
            byte[] thumbnailData = descriptor.getThumbnailData();
            if (thumbnailData != null) {
                // Encoded with flag 0, the same Base64.DEFAULT that ObviLixContactW uses to
                // decode, so thumbnails round-trip.
                json.put("ThumbnailData", Base64.encodeToString(thumbnailData, 0));
            }
        } catch (JSONException e) {
            // The checked org.json exception is rethrown unchecked, so callers need not handle it.
            throw new IllegalStateException(e);
        }
        return json;
    }
}
