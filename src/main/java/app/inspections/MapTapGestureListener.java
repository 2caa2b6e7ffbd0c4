/*
 * Gesture listener that claims every down event, which GestureDetector needs before it reports the
 * rest of a gesture, and declines flings.
 */
package app.inspections;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class MapTapGestureListener extends GestureDetector.SimpleOnGestureListener {
   public MapTapGestureListener() {
   }

   @Override
   public boolean onDown(MotionEvent e) {
      return true;
   }

   @Override
   public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
      return false;
   }
}
