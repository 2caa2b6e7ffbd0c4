/*
 * Four constants with no fields or behaviour; their ordinals follow declaration order, with
 * UNAVAILABLE first.
 */
package app.camera;

public enum LocationAvailability {
    UNAVAILABLE,
    DISABLED,
    INACTIVE,
    ACTIVE
}
