/*
 * A BaseOptions subclass whose protected constructor always passes 0 to its parent.
 */
package app.ipc;

import app.support.BaseOptions;

public final class DefaultOptions extends BaseOptions {
   protected DefaultOptions() {
      super(0);
   }
}
