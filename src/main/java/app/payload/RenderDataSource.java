package app.payload;

/**
 * Gives the inspection's render data as a JSON object.
 */
public interface RenderDataSource {

    i7.e_2 toJsonObject();
}
