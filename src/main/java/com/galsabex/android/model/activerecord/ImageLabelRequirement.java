/*
 * Row for one label requirement of an inspection; max is a boxed Long and may be null.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class ImageLabelRequirement extends a_2 {
   Long imageLabelId;
   int min;
   Long max;
   long inspectionId;
}
