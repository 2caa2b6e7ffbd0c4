/*
 * Copies a contact descriptor's ID, first name, last name and vendor into a new mutable HashMap
 * under fixed string keys, and toMap only delegates to buildMap. HashMap accepts null values, so
 * those four keys are always present even when a getter returns null.
 */
package app.obvilix;

import com.galsabex.android.model.ObviLixContactDescriptor;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the field map of a contact; the thumbnail is only added when present.
 */
public final class ContactMapper {
    public static final Map<String, Object> toMap(ObviLixContactDescriptor descriptor) {
        return buildMap(descriptor);
    }

    private static final Map<String, Object> buildMap(ObviLixContactDescriptor descriptor) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("ContactID", descriptor.getContactId());
        result.put("FirstName", descriptor.getFirstName());
        result.put("LastName", descriptor.getLastName());
        result.put("Vendor", descriptor.getVendor());

        byte[] thumbnailData = descriptor.getThumbnailData();
        // A null thumbnail leaves the ThumbnailData key absent rather than mapped to null, so
        // readers must test for the key.
        if (thumbnailData != null) {
            result.put("ThumbnailData", thumbnailData);
        }

        return result;
    }
}
