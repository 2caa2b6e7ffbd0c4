/*
 * Row for one template: its global id and its hash as hex text.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class FormTemplateEntity extends a_2 {
   long globalId;
   String hash;
}
