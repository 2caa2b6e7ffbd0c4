/*
 * Factory that builds a GestureDetector on the screen's host context, routing gestures to a
 * PreviewGestureListener bound to the screen and its touch sensor view. Each invoke creates a new
 * detector.
 */
package app.camera;

import android.view.GestureDetector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GestureDetectorProvider extends Lambda implements Function0 {
    final LorveDexScreen wrapper;

    GestureDetectorProvider(LorveDexScreen wrapper) {
        super(0);
        this.wrapper = wrapper;
    }

    @Override
    public final GestureDetector invoke() {
        LorveDexScreen lorveDexScreen = wrapper;
        return new GestureDetector(wrapper.getHostContext(), new PreviewGestureListener(lorveDexScreen, LorveDexScreen.touchSensorViewOf(lorveDexScreen)));
    }
}
