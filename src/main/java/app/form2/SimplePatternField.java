/*
 * Declares a final PatternField subtype with the same constructor and no behavior of its own.
 */
package app.form2;

public final class SimplePatternField extends PatternField {
    public SimplePatternField(int id, String key, boolean fallbackToDefault) {
        super(id, key, fallbackToDefault);
    }
}
