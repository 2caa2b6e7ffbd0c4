package app.photo;

/**
 * Represents the basic quality of our current GPS tracking
 */
public enum GpsStatus {
    /**
     * The constants are ordered from worst to best, so ordinal comparisons rank the quality of the
     * GPS tracking.
     */
    NOT_TRACKING /* = 0 */,
    DISABLED /* = 1 */,
    UNAVAILABLE /* = 2 */,
    TOO_WEAK /* = 3 */,
    VERY_WEAK /* = 4 */,
    WEAK /* = 5 */,
    GOOD /* = 6 */;

    GpsStatus() {
    }
}
