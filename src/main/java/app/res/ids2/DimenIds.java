/*
 * Integer dimension resource IDs for fast-scroll sizing and item-touch drag and swipe limits.
 */
package app.res.ids2;

/**
 * Dimension resource IDs.
 */
public final class DimenIds {
    /**
     * These three are assigned in the static block, so, unlike the initialized ones below, they
     * are not compile-time constants and are read at runtime.
     */
    public static final int fastscroll_default_thickness;
    public static final int fastscroll_margin;
    public static final int fastscroll_minimum_range;
    public static final int item_touch_helper_max_drag_scroll_per_frame =
            2131165355;
    public static final int item_touch_helper_swipe_escape_max_velocity =
            2131165356;
    public static final int item_touch_helper_swipe_escape_velocity =
            2131165357;

    static {
        fastscroll_default_thickness = 2131165330;
        fastscroll_margin = 2131165331;
        fastscroll_minimum_range = 2131165332;
    }
}
