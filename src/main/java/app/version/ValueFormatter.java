package app.version;

/**
 * Value transformation utility.
 */
public interface ValueFormatter {
    /**
     * Turns the input into a string; callers here pass a Context.
     */
    String format(Object fromInput);
}
