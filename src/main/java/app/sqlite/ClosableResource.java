/*
 * Closeable interface that declares no additional methods.
 */
package app.sqlite;

import java.io.Closeable;

public interface ClosableResource extends Closeable {
}
