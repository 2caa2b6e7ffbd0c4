/*
 * Holds one shared StreamCopier, created when the class loads.
 */
package app.util2;

public final class CopierHolder {
    public static final StreamCopier copier = new StreamCopier(null);
}
