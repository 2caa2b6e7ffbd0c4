package com.galsabex.android.model.activerecord;

import android.util.Base64;

import com.galsabex.android.model.ObviLixContactDescriptor;

import i7.e_2;

public final class ObviLixContactWKt {
    public static final e_2 toJsonObject(ObviLixContactDescriptor descriptor) {
        return buildJsonObject(descriptor);
    }

    /**
     * Optional fields are left out when null rather than written as JSON null; the keys must match
     * the names ObviLixContactW reads.
     */
    private static final e_2 buildJsonObject(ObviLixContactDescriptor descriptor) {
        e_2 json = new e_2();
        json.A("ContactID", descriptor.getContactId());
        String abcNumber = descriptor.getAbcNumber();
        if (abcNumber != null) {
            json.B("AbcNumber", abcNumber);
        }
        Long organizationId = descriptor.getOrganizationId();
        if (organizationId != null) {
            json.A("OrganizationID", organizationId.longValue());
        }
        json.B("FirstName", descriptor.getFirstName());
        json.B("LastName", descriptor.getLastName());
        json.B("Vendor", descriptor.getVendor());
        byte[] thumbnailData = descriptor.getThumbnailData();
        if (thumbnailData != null) {
            json.B("ThumbnailData", Base64.encodeToString(thumbnailData, 0));
        }
        return json;
    }
}
