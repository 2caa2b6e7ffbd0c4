package app.version;

import kotlin.KotlinVersion;

/**
 * Helper class that reads the version of the runtime.
 *
 */
public final class VersionInfo {
    /**
     * Returns the version of the runtime, or null if the runtime is not on the classpath.
     */
    public static String getVersion() {
        // Referencing the runtime class throws NoClassDefFoundError when it is absent, which maps
        // to null.
        try {
            return KotlinVersion.CURRENT.toString();
        } catch (NoClassDefFoundError error) {
            return null;
        }
    }
}
