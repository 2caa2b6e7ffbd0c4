/*
 * Row for one image label: a numeric label id and its text.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class ImageLabel extends a_2 {
   int labelId;
   String label;
}
