/*
 * Dialog fragment base that holds one object through a weak reference, so holding it does not keep
 * it reachable.
 */
package app.fragments;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public abstract class WeakRefFragment extends CompatActivity {
    private WeakReference ref;

    public final Object getRef() {
        // Returns null both when nothing was set and when the referent has been collected.
        if (ref != null) return ref.get();
        return null;
    }

    /**
     * Passing null clears the reference instead of wrapping null.
     */
    public final void setRef(Object ref) {
        if (ref != null)
            this.ref = new WeakReference(ref);
        else
            this.ref = null;
    }
}
