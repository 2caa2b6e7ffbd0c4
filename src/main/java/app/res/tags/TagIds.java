/*
 * Holds one view tag resource id as an integer constant.
 */
package app.res.tags;

public final class TagIds {
    public static final int view_tree_lifecycle_owner = 2131297046;
}
