package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;

/**
 * Link to an image of a server inspection.
 */
public class ServerInspectionImage extends ActiveRecordBase {
    /**
     * Row for one server image, keyed to its inspection and image label.
     */
    String globalId;
    long inspectionId;
    String imageFileHash;           //Image files hash
    int imageLabelId;
}
