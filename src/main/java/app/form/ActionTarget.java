/*
 * Immutable pair of an action type string and its JSON parameters, both non-null; the getters
 * return the same references the constructor received.
 */
package app.form;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public final class ActionTarget {
   @NotNull
   private final String type;
   @NotNull
   private final JSONObject params;

   public ActionTarget(@NotNull String type, @NotNull JSONObject params) {
      super();
      this.type = type;
      this.params = params;
   }

   @NotNull
   public final String getType() {
      return this.type;
   }

   @NotNull
   public final JSONObject getParams() {
      return this.params;
   }
}
