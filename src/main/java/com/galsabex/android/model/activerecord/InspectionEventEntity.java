/*
 * Field record for one inspection event. createdByUserId and uploadDate use -1 for absent, and
 * status holds a Status raw value.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class InspectionEventEntity extends a_2 {
    String cachedEventName;
    String createdByName;
    int createdByUserId;
    long creationDate;
    long formLocalId;
    String globalId;
    long inspectionId;
    boolean isReadyForUpload;
    int status;
    long uploadDate;
}
