/*
 * Reacts to upload count changes by invalidating the activity's options menu, which makes the
 * fragment recompute item visibility in onPrepareOptionsMenu.
 */
package app.home;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class InvalidateMenuObserver extends Lambda implements Function1 {
    final HomeFragment owner;

    InvalidateMenuObserver(HomeFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void onUploadCountChanged(Integer num) {
        // Does nothing while the fragment is detached, and never reads the count value itself.
        Activity activity = this.owner.getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public Object invoke(Object obj) {
        onUploadCountChanged((Integer) obj);
        return Unit.INSTANCE;
    }
}
