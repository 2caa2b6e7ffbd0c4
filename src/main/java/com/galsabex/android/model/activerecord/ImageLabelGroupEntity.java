/*
 * Row for one label group: its label ids as comma-joined text and its global id.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class ImageLabelGroupEntity extends a_2 {
   String labelIds;
   long globalId;
}
