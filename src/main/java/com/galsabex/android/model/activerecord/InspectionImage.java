/*
 * Field record for one inspection image: label, optional other text, GPS strings, integrity hash,
 * and an int uploaded flag that the pending query tests against 0.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class InspectionImage extends a_2 {
    long creationTimestamp;
    String globalId;
    String gpsAccuracy;
    long gpsTimestamp;
    int imageLabelId;
    public long inspectionId;
    String integrityHash;
    String latitude;
    String longitude;
    String otherText;
    boolean unexpectedHashChange;
    int uploaded;
}
