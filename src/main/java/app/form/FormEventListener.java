/*
 * Callbacks a form controller reports to: visibility changes, required, updated and removed
 * fields, and changes to a list range. collectValues is the one call that returns data, and it may
 * return null.
 */
package app.form;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FormEventListener {
   void onVisibilityChanged(@NotNull FormController controller, boolean visible, boolean animate);

   void onFieldRequired(@NotNull FormController controller);

   @Nullable
   Map collectValues(@NotNull List fields);

   void onFieldUpdated(@NotNull FormController controller, @NotNull String field);

   void onFieldRemoved(@NotNull String field);

   void onRangeChanged(@Nullable String name, @NotNull List items, @Nullable Integer position, Integer offset);
}
