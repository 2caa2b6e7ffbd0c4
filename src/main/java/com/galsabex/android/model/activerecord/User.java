/*
 * Persisted user row: account and company ids, login data, a global-id counter, and optional home
 * and mileage-reminder settings.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;

/**
 * User row; obviLix defaults to an empty string, the other strings to null.
 */
public class User extends ActiveRecordBase {
    String obviLix = "";

    int userId;
    int UmbrellaAccountID;
    int companyId;
    String obviLixOrgId;
    String services;
    String installId;
    String userName;
    String abcNumber;
    String firstName;
    String lastName;
    long loginTimestamp;
    long serverValidationTimestamp;
    int FailedLoginCount;

    int nextGlobalIdSuffix;

    int mileageTrackingReminderStatus;

    String homeAddress;

    /**
     * These are boxed types, unlike the primitive fields, so they can stay null when unset.
     */
    Double homeAddressLatitude;
    Double homeAddressLongitude;

    Long mileageTrackingReminderOffUntil;
}
