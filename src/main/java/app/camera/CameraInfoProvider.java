/*
 * Supplier that lists every camera the android.hardware.Camera API reports, pairing each camera id
 * with its filled-in CameraInfo inside a CameraInfoWrapper. It holds no state, so one shared
 * INSTANCE serves all callers, and each invoke queries the hardware afresh.
 */
package app.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

final class CameraInfoProvider  extends Lambda implements Function0 {
    public static final CameraInfoProvider INSTANCE = new CameraInfoProvider();

    CameraInfoProvider() {
        super(0);
    }

    @Override
    public final List invoke() {
        // Ids run from 0 up to but excluding the camera count, so two cameras give ids 0 and 1,
        // and no cameras give an empty list.
        Iterable cameraIds = RangesKt.until(0, Camera.getNumberOfCameras());
        // The initial capacity is the range's size if it is a collection, otherwise 10; this only
        // affects allocation, not the result.
        Collection cameras = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameraIds, 10));
        Iterator iterator = cameraIds.iterator();

        while (iterator.hasNext()) {
            int cameraId = ((IntIterator) iterator).nextInt();
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            ((Collection) cameras).add(new CameraInfoWrapper(cameraId, info));
        }

        return (List) cameras;
    }
}
