/*
 * Turns touch gestures on the camera preview into listener calls on a LorveDexScreen. Horizontal
 * scrolls report zoom steps, vertical scrolls report orientation steps, and confirmed single taps
 * report a touch-focus point. onDown clears the chosen axis so each gesture picks its own, and
 * swipeDiffX and swipeDiffY carry scroll distance too small to act on into the next onScroll
 * event.
 */
package app.camera;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import app.photo.GridUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class PreviewGestureListener extends GestureDetector.SimpleOnGestureListener {
    private final View view;
    final LorveDexScreen screen;
    private float swipeDiffX;
    private float swipeDiffY;
    private ScrollDirection swipeHorizontalDirection = null;

    public PreviewGestureListener(LorveDexScreen screen, View contentView) {
        super();
        Intrinsics.checkNotNullParameter(contentView, "view");
        this.screen = screen;
        this.view = contentView;
    }


    /**
     * Clears the axis so that the next scroll chooses it afresh.
     */
    public boolean onDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        this.swipeHorizontalDirection = null;
        return true;
    }

    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        Intrinsics.checkNotNullParameter(e1, "e1");
        Intrinsics.checkNotNullParameter(e2, "e2");
        // Adds distance left over from earlier events that produced no step.
        float diffX = this.swipeDiffX + distanceX;
        float diffY = this.swipeDiffY + distanceY;
        // Horizontal distance is negated and halved, and vertical distance is divided by six,
        // before conversion, so a vertical step needs three times the finger travel of a
        // horizontal one. For example, distanceX of -60 px passes 30 px to pxToDp.
        int stepsX = GridUtils.INSTANCE.pxToDp(this.screen.getHostContext(), -diffX / 2.0f);
        int stepsY = GridUtils.INSTANCE.pxToDp(this.screen.getHostContext(), diffY / 6.0f);
        // The first scroll of a gesture fixes its axis
        if (this.swipeHorizontalDirection == null) {
            // Ties, including both steps being 0, choose Y.
            if (Math.abs(stepsX) > Math.abs(stepsY)) {
                this.swipeHorizontalDirection = ScrollDirection.X;
            } else {
                this.swipeHorizontalDirection = ScrollDirection.Y;
            }
        }
        // On X, the stored sums reset and every listener receives stepsX on each event, even when
        // stepsX is 0.
        if (this.swipeHorizontalDirection == ScrollDirection.X) {
            this.swipeDiffX = 0.0f;
            this.swipeDiffY = 0.0f;
            Iterator<CameraViewListener> iterator = this.screen.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onZoomChanged(stepsX);
            }
            return true;
        } else if (stepsY != 0) {
            this.swipeDiffX = 0.0f;
            this.swipeDiffY = 0.0f;
            Iterator<CameraViewListener> iterator = this.screen.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onOrientationChanged(stepsY);
            }
            return true;
        } else {
            this.swipeDiffX += distanceX;
            this.swipeDiffY += distanceY;
            return false;
        }
    }

    public boolean onSingleTapConfirmed(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        // performClick keeps the view's click handling and accessibility events working alongside
        // gesture detection.
        this.view.performClick();
        // Multi-touch taps skip focus. The view's width and height are sent so listeners can scale
        // the tap point.
        if (e.getPointerCount() == 1) {
            MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
            e.getPointerCoords(0, coords);
            Iterator<CameraViewListener> iterator = this.screen.getListeners().iterator();
            while (iterator.hasNext()) {
                iterator.next().onTouchFocus(coords.x, coords.y, this.view.getWidth(), this.view.getHeight());
            }
        }
        return true;
    }

}
