package com.galsabex.android.model.activerecord;

import android.util.Base64;

import com.galsabex.android.model.ObviLixContactDescriptor;

import i7.e_2;

import kotlin.jvm.internal.Intrinsics;

import app.util2.JsonUtilsKt;

/**
 * Contact data
 */
public final class ObviLixContactW {
    private final e_2 jsonObject;

    public ObviLixContactW(e_2 jsonObject) {
        Intrinsics.checkNotNullParameter(jsonObject, "jsonObject");
        this.jsonObject = jsonObject;
    }

    public ObviLixContactW(ObviLixContactDescriptor obviLixContactDescriptor) {
        Intrinsics.checkNotNullParameter(obviLixContactDescriptor, "descriptor");
        this.jsonObject = ObviLixContactWKt.toJsonObject(obviLixContactDescriptor);
    }

    public final long getContactId() {
        // -1 marks a contact without an id; isNew depends on this default.
        return this.jsonObject.u("ContactID", -1L);
    }

    public final String getFirstName() {
        String str = "";
        String value = this.jsonObject.w("FirstName", str);
        Intrinsics.checkNotNullExpressionValue(value, "jsonObject.optString(\"FirstName\", \"\")");
        return value;
    }

    public final String getLastName() {
        String str = "";
        String value = this.jsonObject.w("LastName", str);
        Intrinsics.checkNotNullExpressionValue(value, "jsonObject.optString(\"LastName\", \"\")");
        return value;
    }

    public final boolean isNew() {
        return getContactId() == -1;
    }

    public final String getFullName() {
        // An empty first or last name still leaves the separating space, for example " Smith".
        return getFirstName() + " " + getLastName();
    }

    public final e_2 toJsonObject() {
        // Builds a new object from the same keys, so changes to the result do not reach this
        // contact.
        return new e_2(this.jsonObject, e_2.h(this.jsonObject));
    }

    public final Long getOrganizationId() {
        return JsonUtilsKt.getLongOrNull(this.jsonObject, "OrganizationID");
    }

    public final String getVendor() {
        String str = "";
        String value = this.jsonObject.w("Vendor", str);
        Intrinsics.checkNotNullExpressionValue(value, "jsonObject.optString(\"Vendor\", \"\")");
        return value;
    }

    /**
     * Missing or undecodable thumbnail data returns null instead of throwing.
     */
    public final byte[] getThumbnailData() {
        byte[] bArr = null;
        try {
            bArr = Base64.decode(this.jsonObject.i("ThumbnailData"), 0);
        } catch (Exception unused) {
        }
        return bArr;
    }
}
