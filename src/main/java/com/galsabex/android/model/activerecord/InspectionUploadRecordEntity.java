/*
 * One row per uploaded inspection; the companion fills these package-private fields directly, and
 * both timestamps hold epoch milliseconds.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;

public class InspectionUploadRecordEntity extends ActiveRecordBase {

    int inspectorUserId;

    long inspectionId;

    String address1;

    String address2;

    String city;

    String state;

    String zip;

    int photoCount;

    String price;

    String orderNumber;

    boolean isFollowUp;

    long uploadTimestamp;

    long completionTimestamp;

}
