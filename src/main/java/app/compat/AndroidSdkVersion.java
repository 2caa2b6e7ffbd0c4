package app.compat;

/**
 * Stores the android sdk version if it is loadable and positive, otherwise {@code null}.
 */
final class AndroidSdkVersion {

    public static final AndroidSdkVersion instance = new AndroidSdkVersion();

    /**
     * Android SDK version if available at runtime; otherwise {@code null}.
     */
    public static final Integer sdkInt;

    private AndroidSdkVersion() {
    }

    /**
     * Reads the SDK's version from build details.
     */
    static {
        // Initialize sdkInt safely and ensure it's never <= 0
        Integer version;
        try {
            // Looked up through reflection so the class also loads off Android, where the lookup
            // fails and falls back to null.
            Object value = Class.forName(
                            "android.os.Build$VERSION")
                            .getField("SDK_INT").get(null);
            version = value instanceof Integer ? (Integer) value : null;
        } catch( Throwable cls ) {
            version = null;
        }

        // Zero or negative values are stored as null, so callers check for null only.
        sdkInt = version != null && version.intValue() > 0 ? version : null;
    }
}
