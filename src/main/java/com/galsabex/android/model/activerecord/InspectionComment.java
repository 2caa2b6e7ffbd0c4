/*
 * Stores one comment on an inspection, keyed by inspectionId, with its timestamp, text and
 * follow-up-reason flag.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class InspectionComment extends a_2 {
    long inspectionId;
    long timestamp;
    String text;
    boolean isFollowUpReason;
}
