/*
 * Drives SignatureActivity under Robolectric. open() starts the activity with an input-name extra
 * and runs the main looper briefly. stroke() feeds a down, move and up touch sequence to the
 * canvas view. Each test then calls the activity's click handlers directly and reads the result
 * code and intent through the activity's shadow. A drawn stroke is expected to give
 * RESULT_FIRST_USER, while no drawing, a blank canvas laid out at a new size, or a cleared drawing
 * each give RESULT_CANCELED.
 */
package com.galsabex.android.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.galsabex.android.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A signature input opens SignatureActivity with its input name; Done returns the drawing as a
 * 600x200 PNG under that name.
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    /**
     * setup() carries the activity through create, start and resume with the input name
     * "main.signature" that the result must echo back.
     */
    private static SignatureActivity open() {
        Intent intent = new Intent().putExtra("com.galsabex.android.input_name", "main.signature");
        ActivityController<SignatureActivity> controller = Robolectric.buildActivity(SignatureActivity.class, intent).setup();
        // Robolectric's main looper is paused, so this idles it for 100 ms to let work posted
        // during setup run before a test touches the canvas.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller.get();
    }

    /**
     * All three events share the down time `now`, with event times 10 ms apart, so the canvas sees
     * one gesture running from (10,10) to (60,30), a 50 by 20 pixel segment.
     */
    private static void stroke(View canvas) {
        long now = SystemClock.uptimeMillis();
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 60, 30, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 60, 30, 0));
    }

    @Test
    public void aDrawnSignatureComesBackAsAPngUnderItsInputName() {
        SignatureActivity activity = open();
        stroke(activity.findViewById(R.id.canvas));

        // The handler is called directly with a new View as its argument rather than by clicking a
        // button in the layout.
        activity.onDoneClick(new View(activity));

        assertTrue(activity.isFinishing());
        // Success is signalled with RESULT_FIRST_USER, not RESULT_OK.
        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("main.signature", result.getStringExtra("com.galsabex.android.input_name"));
        byte[] png = result.getByteArrayExtra("com.galsabex.android.image_data");
        // decodeByteArray returns null for bytes it cannot decode, so the non-null check proves
        // the extra holds a real image before its 600x200 size is checked.
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertNotNull(image);
        assertEquals(600, image.getWidth());
        assertEquals(200, image.getHeight());
    }

    @Test
    public void doneWithoutDrawingCancels() {
        SignatureActivity activity = open();

        activity.onDoneClick(new View(activity));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // The cancel path still sets a result intent (getResultIntent() must be non-null here),
        // and only the image bytes are absent from it.
        assertNull(shadowOf(activity).getResultIntent().getByteArrayExtra("com.galsabex.android.image_data"));
    }

    /** A canvas laid out at a new size before anything is drawn still cancels on Done. */
    @Test
    public void resizingAnUnsignedCanvasStillCancels() {
        SignatureActivity activity = open();
        View canvas = activity.findViewById(R.id.canvas);

        // This forces a size change on the canvas while it holds no strokes, so Done must not
        // count the resize as a drawing.
        canvas.layout(0, 0, canvas.getWidth() / 2, canvas.getHeight() / 2);
        activity.onDoneClick(new View(activity));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void clearingTheCanvasForgetsTheDrawing() {
        SignatureActivity activity = open();
        stroke(activity.findViewById(R.id.canvas));
        // Clear runs after a real stroke, so the cancel below shows that clearing resets whatever
        // Done checks.
        activity.onClearClick(new View(activity));

        activity.onDoneClick(new View(activity));

        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
