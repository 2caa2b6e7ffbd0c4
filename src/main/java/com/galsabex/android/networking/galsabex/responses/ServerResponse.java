/*
 * Holds the server's numeric answer codes as an enum that carries each code and can be written
 * into an Android Parcel. The outer class only scopes the enum; its private constructor keeps it
 * from being instantiated. The codes run from 0 to 28 in declaration order and then jump to 99.
 */
package com.galsabex.android.networking.galsabex.responses;

import android.os.Parcel;
import android.os.Parcelable;
import app.inspection.ErrorCodeCreator;
import app.inspection.ErrorCodeLookup;

/**
 * The server's answer codes, as every response carries them.
 */
public final class ServerResponse {
    private ServerResponse() {
    }

    /**
     * Each constant keeps its server code in code. Ordinal and code agree for every constant
     * except INTERNAL_SYSTEM_ERROR, whose ordinal is 29 but whose code is 99, so comparisons with
     * server values should go through getCode, not ordinal().
     */
    public enum ErrorCode implements Parcelable {
        NO_ERROR(0),
        UNKNOWN_ENDPOINT(1),
        INVALID_LOGIN(2),
        INVALID_OR_EXPIRED_TOKEN(3),
        MISSING_DEVICE_INFO(4),
        INCORRECT_REST_ACTION(5),
        INSPECTION_NOT_FOUND(6),
        INVALID_INSPECTION_STATUS(7),
        INSPECTION_NOT_ASPEN_GROVE(8),
        ATTACHMENT_NOT_FOUND(9),
        IMAGE_HASH_MISMATCH(10),
        APP_UPGRADE_REQUIRED(11),
        ASSOCIATED_ACCOUNT_PASSWORD_EXPIRED(12),
        ASSOCIATED_ACCOUNT_LOCKED(13),
        ACCOUNT_NOT_ASSOCIATED(14),
        ACCOUNT_ASSOCIATION_INACTIVE(15),
        IMAGE_NOT_MANIFESTED(16),
        IMAGE_UPLOAD_FAILURE(17),
        SIGNATURE_NOT_MANIFESTED(18),
        SIGNATURE_UPLOAD_FAILURE(19),
        UNKNOWN_NOTIFICATION(20),
        VERIFIED_PHOTO_NOT_FOUND(21),
        EVENT_NOT_FOUND(22),
        NOT_AN_INSPECTOR_ACCOUNT(23),
        INSPECTION_ALREADY_UPLOADED(24),
        SERVER_MAINTENANCE(25),
        COMPANY_PROPERTY_PHOTO_NOT_FOUND(26),
        ROUTE_LIMIT_EXCEEDED(27),
        ROUTEADE_NOT_ENABLED(28),
        INTERNAL_SYSTEM_ERROR(99);

        private final int code;

        public static final Parcelable.Creator CREATOR;

        public static final ErrorCodeLookup Companion;
        static {
            // Both are built once, when the enum class initializes, after all constants exist.
            Companion = new ErrorCodeLookup(null);
            CREATOR = new ErrorCodeCreator();
        }

        ErrorCode(final int code) {
            this.code = code;
        }

        /**
         * No file descriptors are written, so the contents flags are zero.
         */
        public int describeContents() {
            return 0;
        }

        public final int getCode() {
            return this.code;
        }

        // Parcels the constant by its name.
        public void writeToParcel(final Parcel parcel, final int flags) {
            // The name is written instead of the numeric code, so renaming a constant changes its
            // parcelled form.
            parcel.writeString(this.name());
        }
    }
}
