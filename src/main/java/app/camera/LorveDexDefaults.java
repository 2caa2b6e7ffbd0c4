package app.camera;

/**
 * Holds no members; the private constructor prevents instances.
 */
public final class LorveDexDefaults {
    private LorveDexDefaults() {
    }
}
