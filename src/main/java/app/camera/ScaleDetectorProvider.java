/*
 * Factory that builds a ScaleGestureDetector on the screen's host context, with a ScaleListener
 * that turns pinch gestures into zoom steps for the screen's listeners. Each invoke returns a new
 * detector.
 */
package app.camera;

import android.content.Context;
import android.view.ScaleGestureDetector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScaleDetectorProvider  extends Lambda implements Function0 {
    final LorveDexScreen wrapper;

    ScaleDetectorProvider(LorveDexScreen lorveDexScreen) {
        super(0);
        this.wrapper = lorveDexScreen;
    }

    @Override
    public final ScaleGestureDetector invoke() {
        Context hostContext = this.wrapper.getHostContext();
        return new ScaleGestureDetector(hostContext, new ScaleListener(this.wrapper));
    }
}
