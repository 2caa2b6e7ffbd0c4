/*
 * Persisted row linking an inspection to one photo's file type and image hash.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;

public class VerifiedPhoto extends ActiveRecordBase {
    long globalId;
    long inspectionId;
    String fileType;
    String imageFileHash;     //Image file's hash
}
