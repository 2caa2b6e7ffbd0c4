/*
 * Anything that can give a text label.
 */
package app.sync;

public interface Labeled {
    String getLabel();
}
