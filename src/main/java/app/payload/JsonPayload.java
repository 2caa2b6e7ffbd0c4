package app.payload;

/**
 * A request body that can be turned into a JSON string.
 */
public interface JsonPayload {

    String toJsonString();
}
