/*
 * Holds the fields of one company property photo row; fileSize starts at 0.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class CompanyPropertyPhotoEntity extends a_2 {
    long inspectionId;
    String fileType;
    String imageFileHash;
    String globalId;
    int fileSize = 0;
}
