/*
 * Checks whether a touch on a dialog's parent view falls inside the dialog's content area. A touch
 * inside is left unconsumed. A touch outside is copied, with ACTION_UP turned into ACTION_OUTSIDE,
 * and handed to Dialog.onTouchEvent, whose result is returned.
 */
package app.touch2;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * OnTouchListener that can redirect touches on a Dialog's parent view if being tapped outside the dialog's window
 */

public class TouchOutsideListener implements View.OnTouchListener {
    private final Dialog dialog;
    /**
     * Offsets of the parent area, added to the content view's position within the touched view.
     */
    private final int left;
    private final int top;
    private final int touchSlop;

    public TouchOutsideListener(Dialog dialog, Rect parentArea) {
        this.dialog = dialog;
        this.left = parentArea.left;
        this.top = parentArea.top;
        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        View childView = view.findViewById(android.R.id.content);
        int viewLeft = left + childView.getLeft();
        int viewRight = viewLeft + childView.getWidth();
        int viewTop = top + childView.getTop();
        int viewBottom = viewTop + childView.getHeight();

        // For example, left 100 and a content left of 20 with width 300 give a horizontal span
        // from 120 to 420.
        RectF childRect = new RectF(viewLeft, viewTop, viewRight, viewBottom);

        float x = motionEvent.getX();
        float y = motionEvent.getY();

        if (childRect.contains(x, y)) {
            // We can dispatch this event as it's been tapped inside dialog's window
            return false;
        }

        // The copy is the one changed and passed on, so the framework's original event stays
        // untouched; recycle releases the copy afterwards.
        MotionEvent event = MotionEvent.obtain(motionEvent);
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            event.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        view.performClick();
        boolean handled = dialog.onTouchEvent(event);
        event.recycle();
        return handled;
    }
}
