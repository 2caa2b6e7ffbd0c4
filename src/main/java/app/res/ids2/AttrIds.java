/*
 * Integer resource IDs for attributes read by a RecyclerView-style widget: layout, span, stacking,
 * default style and fast-scroll drawables.
 */
package app.res.ids2;

/**
 * Attribute resource IDs.
 */
public final class AttrIds {
        public static final int reverseLayout                   = 2130969460;
        public static final int spanCount                       = 2130969511;
        public static final int stackFromEnd                    = 2130969526;
        public static final int layoutManager                   = 2130969174;
        /**
         * Assigned in the static block rather than at declaration, so it is not a compile-time
         * constant, and other classes read its value at runtime instead of inlining it.
         */
        public static final int recyclerViewStyle;
        public static final int fastScrollEnabled               = 2130969016;
        public static final int fastScrollHorizontalThumbDrawable = 2130969017;
        public static final int fastScrollHorizontalTrackDrawable = 2130969018;
        public static final int fastScrollVerticalThumbDrawable  = 2130969019;
        public static final int fastScrollVerticalTrackDrawable = 2130969020;

        static {
                recyclerViewStyle = 2130969455;
        }
}
