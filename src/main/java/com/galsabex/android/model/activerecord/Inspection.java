/*
 * Holds one inspection's stored state as package-private fields of an a_2 subclass, so classes in
 * this package read and write them directly. InspectionDaoActiveRecord filters on columns whose
 * names follow these fields, such as INSPECTION_ID, INSPECTOR_USER_ID, MAIN_FORM_LOCAL_ID and
 * ECD_REQUIRED.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class Inspection extends a_2 {
   long mainFormLocalId;
   long newEventFormLocalId;
   int isFollowUp;
   int inspectionId;
   int inspectionVersion;
   int inspectorUserId;
   long labelGroupId;
   String uploadId;
   int maxPendingEvents;
   int maxPhotoCount;
   int isCancelled;
   int formValidated;
   boolean isNew;
   int needsDownload;
   long lastDownloadTimestamp;
   /**
    * These boxed Long fields can hold null. Primitive fields such as lastDownloadTimestamp default
    * to zero or false when unset.
    */
   Long validationTimestamp;
   Long validationTimestampLocalTimeZoneOffset;
   Long lastModificationTimestamp;
   Long workStartedTimestamp;
   String estimatedCompletionDate;
   String address1;
   String address2;
   boolean blockFaceUpDownPhoto;
   String city;
   boolean ecdRequired;
   String loanNumber;
   String mortgageCompany;
   String orderNumber;
   String owner;
   String state;
   String vacant;
   String zip;
   String companyInstructions;
   String clientName;
   String instructions;
   String price;
   String propertyNote;
   int rush;
   String workCode;
   String infoAlert;
   String doorCardMessage;
   int localStatus;
   int photoGeoRequired;
   int photoLabelsRequired;
   String photoRequired;
   int photoHeight;
   int photoWidth;
   int photoOrientation;
   int promptUserForCoordinates;
   boolean isEventsOnly;
   String eventsOnlyReason;
   String eventTypeInputAddressedKey;
   boolean isPhotoSideLoadingAllowed;
   /**
    * The coordinates here are kept as Strings, while the client-expected and closest-captured
    * coordinates below are boxed Doubles that may be null.
    */
   String latitude;
   String longitude;
   String originalLatitude;
   String originalLongitude;
   int latLngSource;
   Double clientExpectedLatitude;
   Double clientExpectedLongitude;
   Double closestCapturedLatitude;
   Double closestCapturedLongitude;
   String assignmentDate;
   String dueDate;
   int isNoContact;
   int isObviLix;
   String windowStartDate;
   String windowEndDate;
   String windowExcludedDaysOfWeek;
   String windowStartTimeOfDay;
   String windowEndTimeOfDay;
   String windowExcludedDates;
}
