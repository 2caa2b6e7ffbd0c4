package app.errors;

/**
 * Geocoding found no address for the query.
 */
public final class AddressNotFoundException extends Exception {
}
