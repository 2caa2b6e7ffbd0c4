package camera;

/**
 * Build-time switches of the app; in this build every check is on.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private AppConfig() {
    }

    public final boolean isLocationAgeCheckDisabled() {
        return false;
    }
}
