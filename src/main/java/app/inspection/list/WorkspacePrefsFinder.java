/*
 * A lazy initializer that fetches the app preferences instance for the holder's context on first
 * use; the holder reads its follow-up tagging setting while binding rows.
 */
package app.inspection.list;

import app.inspections.store.AppPreferences;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class WorkspacePrefsFinder extends Lambda<AppPreferences> implements Function0<AppPreferences> {
   final InspectionViewHolder holder;

   WorkspacePrefsFinder(InspectionViewHolder holder) {
      super(0);
      this.holder = holder;
   }

   @Override
   public final AppPreferences invoke() {
      return (AppPreferences) AppPreferences.Companion.getInstance(this.holder.getContext());
   }
}
