/*
 * Holds no members; the private constructor prevents instantiation.
 */
package app.sync;

public final class SyncConstants {
    private SyncConstants() {
    }
}
