/*
 * Passes the pending count from the view model to the fragment, which shows or hides the
 * ready-for-upload counter; a null count is passed through and treated as zero.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class UploadCountObserver extends Lambda implements Function1 {
    final HomeFragment owner;

    UploadCountObserver(HomeFragment owner) {
        super(1);
        this.owner = owner;
    }

    public final void onUploadCountUpdated(Integer num) {
        HomeFragment.access$applyUploadCount(this.owner, num);
    }

    @Override
    public Object invoke(Object obj) {
        onUploadCountUpdated((Integer) obj);
        return Unit.INSTANCE;
    }
}
