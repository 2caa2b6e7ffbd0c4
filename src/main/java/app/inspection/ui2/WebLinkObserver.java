/*
 * Opens each URL emitted by the view model in an external viewer, and shows a dialog naming the
 * link if that fails.
 */
package app.inspection.ui2;

import android.content.Intent;
import android.net.Uri;

import app.photo.AppUtils;
import app.util2.FragmentExtensionsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class WebLinkObserver extends Lambda implements Function1 {
    final EventDetailFragment owner;

    WebLinkObserver(EventDetailFragment eventDetailFragment) {
        super(1);
        this.owner = eventDetailFragment;
    }

    public final void openWebLink(String url) {
        try {
            // Any exception from parsing or from startActivity, such as having no app that can
            // view the link, is caught below.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            this.owner.startActivity(intent);
        } catch (Exception e) {
            // The dialog is shown through the store obtained from the fragment, and its message
            // includes the raw URL.
            AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this.owner), "Bad Web Link", "Could not open web link " + url + ".");
        }
    }

    @Override
    public Object invoke(Object obj) {
        openWebLink((String) obj);
        return Unit.INSTANCE;
    }
}
