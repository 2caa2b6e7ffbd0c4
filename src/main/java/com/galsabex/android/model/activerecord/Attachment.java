/*
 * Holds one attachment record: its id, file hash, name, size and owning inspection.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class Attachment extends a_2 {

    long id;

    String fileHash;

    String fileName;

    long inspectionId;

    int fileSize;
}
