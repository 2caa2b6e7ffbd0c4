package app.geometry;

import android.view.MotionEvent;

public final class MotionGeometry {
    private MotionGeometry() {
    }

    /**
     * The straight-line distance in pixels between the two events' points, rounded down.
     */
    public static int distanceBetween(MotionEvent from, MotionEvent to) {
        return (int) Math.hypot(to.getX() - from.getX(), to.getY() - from.getY());
    }
}
