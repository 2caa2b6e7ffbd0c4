/*
 * Turns a short, nearly stationary touch into a click. On ACTION_DOWN it keeps its own copy of the
 * event. On ACTION_UP it measures the elapsed time and the distance from that copy, and calls the
 * click listener when both are within their limits. It returns true only when it fires a click, so
 * other touch handling still sees the down event.
 */
package app.touch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import app.photo.GridUtils;
import app.geometry.MotionGeometry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TapToClickListener implements View.OnTouchListener {
    private final View.OnClickListener clickListener;
    /**
     * Inclusive upper bound on the time between down and up, in milliseconds.
     */
    private final long maxTapDurationMs;
    /**
     * Passed through dpToPx on every up event before it is compared with the movement distance.
     */
    private final float touchSlopPx;
    /**
     * Copy made with MotionEvent.obtain and owned by this listener; it is recycled when replaced
     * or used, and null between gestures.
     */
    private MotionEvent downEvent;

    public TapToClickListener(View.OnClickListener clickListener, long maxTapDurationMs, float touchSlopPx) {
        Intrinsics.checkNotNullParameter(clickListener, "onClickListener");
        this.clickListener = clickListener;
        this.maxTapDurationMs = maxTapDurationMs;
        this.touchSlopPx = touchSlopPx;
    }

    // Bits 2 and 4 of mask select the default duration and slop.
    public TapToClickListener(View.OnClickListener clickListener, long maxTapDurationMs, float touchSlopPx, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 sets both bits and yields 200 ms and a slop of 15, while mask 0
        // keeps both arguments.
        this(clickListener, (mask & 2) != 0 ? 200L : maxTapDurationMs, (mask & 4) != 0 ? 15.0F : touchSlopPx);
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        if (view == null) {
            return false;
        } else {
            Integer action = null;
            if (event != null) {
                action = event.getAction();
            }

            // Action 0 is ACTION_DOWN and 1 is ACTION_UP; other actions, including move and
            // cancel, return false and leave any stored down copy in place.
            if (action == null || action.intValue() != 0) {
                if (action != null && action.intValue() == 1) {
                    // Taken from the up event's own down time; for example, a down at 1000 and an
                    // up at 1180 gives 180, within the 200 default.
                    long duration = event.getEventTime() - event.getDownTime();
                    MotionEvent down = this.downEvent;
                    // An up with no stored down, such as a second up, never clicks.
                    if (down != null) {
                        int movement = MotionGeometry.distanceBetween(down, event);
                        GridUtils converter = GridUtils.INSTANCE;
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "view.context");
                        int touchSlopInPix = converter.dpToPx(context, this.touchSlopPx);
                        // The field is cleared before recycling, so the recycled event is never
                        // read again, whether or not the tap qualifies.
                        this.downEvent = null;
                        down.recycle();
                        // Both limits are inclusive: for example, a movement of exactly the
                        // converted slop still counts as a tap.
                        if (duration <= this.maxTapDurationMs && movement <= touchSlopInPix) {
                            this.clickListener.onClick(view);
                            return true;
                        }
                    }
                }

                return false;
            } else {
                // A second down without an up recycles the older copy, so only one copy is held at
                // a time.
                if (this.downEvent != null) {
                    this.downEvent.recycle();
                }
                this.downEvent = MotionEvent.obtain(event);
                return false;
            }
        }
    }
}
