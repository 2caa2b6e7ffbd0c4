package app.payload;

/**
 * Something that can render itself as an i7.e_2 object, which may throw i7.b_2.
 */
public interface JsonObjectSource {

    i7.e_2 toJsonObject() throws i7.b_2;
}
