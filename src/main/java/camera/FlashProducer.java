package camera;

import t6.a_2;
import kotlin.jvm.internal.Lambda;

/**
 * Reads from the owner's EXIF data whether the flash fired.
 */
final class FlashProducer extends Lambda implements a_2
{
    final PhotoSaver owner;

    FlashProducer(PhotoSaver owner) {
        super(0);
        this.owner = owner;
    }

    @Override
    public final Boolean b() {
        // The flash counts as fired when bit 0 of the Flash tag is set. A missing tag reads as 0,
        // which gives false.
        return (PhotoSaver.getExifFrom(this.owner).getAttributeInt("Flash", 0) & 1) != 0;
    }
}
