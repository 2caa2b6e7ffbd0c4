/*
 * Holds one drawable resource id as an integer constant.
 */
package app.res.ids;

public final class DrawableIds {
    public static final int abc_vector_test = 2131230804;
}
