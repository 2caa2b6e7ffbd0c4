/*
 * Builds read-only lists from zero, one or more items, choosing the Collections helper by the item
 * count.
 */
package app.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List utility methods
 */

public final class ListUtils {
  @Deprecated
  public static List emptyList() {
    return Collections.emptyList();
  }

  @Deprecated
  public static List singletonList(Object item) {
    return Collections.singletonList(item);
  }

  @Deprecated
  public static List listOf(Object... items) {
    switch (items.length) {
      case 0:
        return emptyList();

      case 1:
        return singletonList(items[0]);

      default:
        // For two or more items the list is a view over the varargs array, so later writes to an
        // array passed in directly show through.
        return Collections.unmodifiableList(Arrays.asList(items));
    }
  }
}
