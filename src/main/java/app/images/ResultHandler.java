/*
 * Observer callback that forwards each GpsStatus to the ImagesFragment's view wrapper as its
 * location status.
 */
package app.images;

import app.photo.GpsStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResultHandler extends Lambda<Unit> implements Function1<GpsStatus, Unit> {
    ResultHandler(ImagesFragment imagesFragment) {
        super(1);
        this.this$0 = imagesFragment;
    }

    final ImagesFragment this$0;

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(GpsStatus gpsStatus) {
        handleResult(gpsStatus);
        return Unit.INSTANCE;
    }

    public final void handleResult(GpsStatus gpsStatus) {
        // Unlike the flag and inspection handlers, this path has no null check, so the value
        // reaches setLocationStatus exactly as delivered.
        ImagesFragment.getViewWrapper(this.this$0).setLocationStatus(gpsStatus);
    }
}
