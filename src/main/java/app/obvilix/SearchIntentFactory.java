/*
 * Builds an explicit Intent that opens ObviLixSearchActivity and carries the inspection's
 * inspector user ID as an extra.
 */
package app.obvilix;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.screens.aspengrovesearch.ObviLixSearchActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SearchIntentFactory {
  private SearchIntentFactory() {
  }

  /**
   * This constructor only forwards to the private one and ignores the marker argument.
   */
  public SearchIntentFactory(DefaultConstructorMarker constructorMarker) {
    this();
  }

  public final Intent createSearchIntent(Context context, InspectionW inspection) {
    Intent intent = new Intent().setClass(context, ObviLixSearchActivity.class);
    // The receiving activity must read the extra under this same key string.
    intent.putExtra("com.galsabex.android.inspector_user_id", inspection.getInspectorUserId());
    return intent;
  }
}
