/*
 * Reads contact fields out of a JSON object, either given directly or built from an
 * ObviLixContactDescriptor. Missing string fields read as empty, a missing id reads as -1, which
 * marks the contact as new, and a missing or undecodable thumbnail reads as null. toJsonObject
 * hands out a separate top-level copy of the held object.
 */
package com.galsabex.android.model.activerecord;

import android.util.Base64;

import com.galsabex.android.model.ObviLixContactDescriptor;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

import app.util2.JsonUtilsKt;

/**
 * Contact data
 */
public final class ObviLixContactW {
    private final JSONObject jsonObject;

    public ObviLixContactW(JSONObject jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.jsonObject = jsonObject;
    }

    public ObviLixContactW(ObviLixContactDescriptor obviLixContactDescriptor) {
        Intrinsics.checkNotNullParameter(obviLixContactDescriptor, "descriptor");
        this.jsonObject = ObviLixContactWKt.toJsonObject(obviLixContactDescriptor);
    }

    public final long getContactId() {
        return this.jsonObject.optLong("ContactID", -1L);
    }

    public final String getFirstName() {
        String str = "";
        String value = this.jsonObject.optString("FirstName", str);
        Intrinsics.checkNotNullExpressionValue(value, "jsonObject.optString(\"FirstName\", \"\")");
        return value;
    }

    public final String getLastName() {
        String str = "";
        String value = this.jsonObject.optString("LastName", str);
        Intrinsics.checkNotNullExpressionValue(value, "jsonObject.optString(\"LastName\", \"\")");
        return value;
    }

    public final boolean isNew() {
        return getContactId() == -1;
    }

    public final String getFullName() {
        // Always joins with a space, e.g. first name "Ann" and an empty last name give "Ann ".
        return getFirstName() + " " + getLastName();
    }

    public final JSONObject toJsonObject() {
        try {
            // This org.json constructor copies only the named entries into a new object; nested
            // objects and arrays stay shared with the original.
            return new JSONObject(this.jsonObject, JsonUtilsKt.getKeys(this.jsonObject).toArray(new String[0]));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public final Long getOrganizationId() {
        return JsonUtilsKt.getLongOrNull(this.jsonObject, "OrganizationID");
    }

    public final String getVendor() {
        String str = "";
        String value = this.jsonObject.optString("Vendor", str);
        Intrinsics.checkNotNullExpressionValue(value, "jsonObject.optString(\"Vendor\", \"\")");
        return value;
    }

    public final byte[] getThumbnailData() {
        byte[] bArr = null;
        try {
            // Flag 0 is Base64.DEFAULT; getString throws when the key is missing and decode throws
            // on bad input, and both cases end in a null return.
            bArr = Base64.decode(this.jsonObject.getString("ThumbnailData"), 0);
        } catch (Exception unused) {
        }
        return bArr;
    }
}
