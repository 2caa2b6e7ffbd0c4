/*
 * Row for one form, written by FormDaoActiveRecord and wrapped by Form.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.a_2;

public class FormEntity extends a_2 {
   long templateGlobalId;
   String serverRenderDataHash;
   String localFormData;
   String serverRenderData;
}
