package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;

/**
 * Metadata of a signature whose image lives in a file.
 */
public class Signature extends ActiveRecordBase {
    /**
     * One signature per inspection and input name as used by findOrCreate.
     */
    long inspectionId;
    String inputName;
    String integrityHash;             //Hex hash of the signature file.
    int isUploaded;                   //1 once uploaded, else 0.
}
