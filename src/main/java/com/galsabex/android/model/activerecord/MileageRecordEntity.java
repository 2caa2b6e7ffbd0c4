/*
 * Holds one inspector's day; odometer values are null until recorded.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;

public class MileageRecordEntity extends ActiveRecordBase {

    int inspectorUserId;

    long date;

    Long odoStart;

    Long odoEnd;

}
