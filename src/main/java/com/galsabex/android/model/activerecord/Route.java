/*
 * Persisted route row with a name, global id, owner id and two flags.
 */
package com.galsabex.android.model.activerecord;

import org.kroz.activerecord.ActiveRecordBase;

public class Route extends ActiveRecordBase {
  String name;
  String globalId;
  int userId;
  boolean isModified;
  boolean isOptimized;
}
