/*
 * Row linking an inspection id to a referenced global image id.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class InspectionReferencedImageId extends a_2 {
    int inspectionId;

    String globalImageId;
}
