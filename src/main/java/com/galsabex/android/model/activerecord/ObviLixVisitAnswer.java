/*
 * Holds one visit answer: its inspection, return-to-property flag and creation time.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class ObviLixVisitAnswer extends a_2 {
    long inspectionId;

    boolean didReturnToProperty;

    long creationTimestamp;
}
