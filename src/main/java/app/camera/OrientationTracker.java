/*
 * Turns raw orientation sensor angles into PhotoOrientation values and notifies one listener only
 * when the reported state changes. The listener is held weakly, so the tracker does not keep it
 * alive, and once it is collected notifications are dropped. Until a known angle arrives, the
 * orientation is null.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.OrientationEventListener;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class OrientationTracker extends OrientationEventListener {

    private PhotoOrientation orientation;
    private boolean unknown;
    /**
     * Weak reference to the OrientationCallback; null means no listener is set.
     */
    private WeakReference listener;

    public OrientationTracker(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final OrientationCallback getListener() {
        WeakReference reference = this.listener;
        return reference != null ? (OrientationCallback) reference.get() : null;
    }

    public final PhotoOrientation getOrientation() {
        return this.orientation;
    }

    public final void setListener(OrientationCallback listener) {
        if (listener == null) {
            this.listener = null;
        } else {
            this.listener = new WeakReference(listener);
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onOrientationChanged(int orientation) {
        PhotoOrientation createOrientation;
        boolean changed;
        // Entering the unknown state notifies once, and repeated unknown readings count as no
        // change. The last known orientation is kept and passed along with isUnknown set to true.
        if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            changed = !this.unknown;
            this.unknown = true;
        } else {
            // leaving the unknown state counts as a change even if the orientation is the same
            changed = this.unknown;
            this.unknown = false;
            createOrientation = PhotoOrientation.factory.orientationFromDegrees(orientation);
            // Example: two readings that convert to the same orientation give no second
            // notification, unless an unknown reading came between them.
            changed = this.orientation == createOrientation ? changed : true;
            this.orientation = createOrientation;
        }

        if (changed) {
            OrientationCallback listener = this.getListener();
            if (listener != null) {
                listener.onOrientationChange(this.orientation, this.unknown);
            }
        }

    }
}
