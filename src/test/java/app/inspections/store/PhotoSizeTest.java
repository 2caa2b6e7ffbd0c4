/*
 * Checks how a photo size setting picks the decode target, the sample size and the camera request.
 * A fixed orientation turns the configured sides to match it, ANY follows the source photo, and
 * zero sides keep the source size.
 */
package app.inspections.store;

import static org.junit.Assert.assertEquals;

import app.photo.AspectRatio;

import org.junit.Test;

public class PhotoSizeTest {
    @Test
    public void photosAreFittedToTheOrientationTheInspectionAsks() {
        PhotoSize landscape = new PhotoSize(800, 600, Orientation.LANDSCAPE);
        assertEquals(new AspectRatio(800, 600), landscape.getTargetSize(new AspectRatio(3000, 4000)));
        PhotoSize portrait = new PhotoSize(800, 600, Orientation.PORTRAIT);
        assertEquals(new AspectRatio(600, 800), portrait.getTargetSize(new AspectRatio(4000, 3000)));
        PhotoSize any = new PhotoSize(600, 800, Orientation.ANY);
        assertEquals(new AspectRatio(800, 600), any.getTargetSize(new AspectRatio(4000, 3000)));
        assertEquals(new AspectRatio(600, 800), any.getTargetSize(new AspectRatio(3000, 4000)));
    }

    @Test
    public void withoutASizeAPhotoKeepsItsOwn() {
        PhotoSize none = new PhotoSize(0, 0, Orientation.ANY);
        assertEquals(new AspectRatio(4000, 3000), none.getTargetSize(new AspectRatio(4000, 3000)));
        assertEquals(1, none.getSampleSize(new AspectRatio(4000, 3000)));
    }

    @Test
    public void decodingSkipsPixelsOnlyWhileTheTargetIsStillCovered() {
        PhotoSize size = new PhotoSize(800, 600, Orientation.LANDSCAPE);
        // At 4 a 4000 by 3000 photo decodes to 1000 by 750, still covering 800 by 600; 1200 by 900
        // halved would not, and unknown bounds of -1 give 1.
        assertEquals(4, size.getSampleSize(new AspectRatio(4000, 3000)));
        assertEquals(1, size.getSampleSize(new AspectRatio(1200, 900)));
        assertEquals(1, size.getSampleSize(new AspectRatio(-1, -1)));
    }

    @Test
    public void theCameraIsAskedForTheSizeLongerSideFirst() {
        // Sides given as 600 then 800 still come out 800 by 600.
        assertEquals(new AspectRatio(800, 600), new PhotoSize(600, 800, Orientation.PORTRAIT).getCameraSetting());
    }
}
