/*
 * Captures a signature drawn by touch. Finished strokes go into an offscreen ARGB_8888 bitmap, and
 * the stroke in progress lives in a Path. touchDown starts the path, touchMove extends it with
 * smoothed curves, and touchUp paints it into the bitmap's canvas and empties it. onDraw paints
 * the background and then either the bitmap plus the live path or centred placeholder text.
 * onSizeChanged makes a bitmap of the new size and copies an existing signature into it through
 * loadBitmap.
 */
package com.galsabex.formlib.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public final class SignatureCanvas extends View {
   public static final ViewDefaults Companion = new ViewDefaults(null);
   private final Path path = new Path();
   private final Paint bitmapPaint = new Paint(4);
   /**
    * Stroke paint for both the live path and the strokes committed to the bitmap, so both look the
    * same.
    */
   private final Paint strokePaint = new Paint();
   private Paint textPaint;
   private Canvas canvas;
   private Bitmap bitmap;
   private float lastX;
   private float lastY;
   /**
    * Set by touchDown and loadBitmap and never cleared in this class. getBitmap, onDraw and the
    * resize path all depend on it.
    */
   private boolean hasSignature;

   public SignatureCanvas(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.textPaint = new Paint();
      this.initStrokePaint();
      this.initTextPaint();
   }

   private final void drawPlaceholder(Canvas canvas) {
      canvas.drawText("Please sign here", (float)canvas.getWidth() / 2.0F, (float)canvas.getHeight() / 2.0F, this.textPaint);
   }

   private final void drawSignature(Canvas canvas) {
      // getBitmap returns null until there is a signature, and the bitmap stays null until the
      // first size change or load. In that case nothing is drawn.
      Bitmap current = this.getBitmap();
      if (current == null) {
         return;
      }

      canvas.drawBitmap(current, 0.0F, 0.0F, this.bitmapPaint);
      canvas.drawPath(this.path, this.strokePaint);
   }

   private final void createBitmap(int width, int height) {
      Bitmap created = this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      this.canvas = new Canvas(created);
   }

   private final void initStrokePaint() {
      DisplayMetrics metrics = this.getResources().getDisplayMetrics();
      this.strokePaint.setDither(true);
      this.strokePaint.setColor(-16776961);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
      this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
      // The width scales with screen density, e.g. density 3.0 gives a 12-pixel stroke.
      this.strokePaint.setStrokeWidth(metrics.density * 4.0F);
      this.strokePaint.setAntiAlias(true);
   }

   private final void initTextPaint() {
      this.textPaint.setColor(-16777216);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.textPaint.setTypeface(Typeface.DEFAULT);
      this.textPaint.setTextSize(80.0F);
   }

   private final void touchMove(float x, float y) {
      // Moves under 4 pixels on both axes are ignored and lastX and lastY stay put, so small
      // jitters add up against the same anchor.
      float tolerance = 4.0F;
      float dx = Math.abs(x - this.lastX);
      float dy = Math.abs(y - this.lastY);
      if (dx >= tolerance || dy >= tolerance) {
         // The previous point is the control point and the midpoint is the end, e.g. last (0,0)
         // and new (8,6) end the segment at (4,3), which smooths corners.
         this.path.quadTo(this.lastX, this.lastY, (x + this.lastX) / (float)2, (y + this.lastY) / (float)2);
         this.lastX = x;
         this.lastY = y;
      }

   }

   private final void touchDown(float x, float y) {
      this.path.reset();
      // Starts a fresh path here, so each touch down begins a separate stroke and earlier ones
      // survive only in the bitmap.
      this.path.moveTo(x, y);
      this.lastX = x;
      this.lastY = y;
      this.hasSignature = true;
   }

   private final void touchUp() {
      // The path ends at a midpoint, so it is first extended to the last accepted point.
      this.path.lineTo(this.lastX, this.lastY);
      Canvas target = this.canvas;
      // Before the first size change there is no canvas, and the finished stroke is then dropped
      // when the path resets.
      if (target != null) {
         target.drawPath(this.path, this.strokePaint);
      }

      this.path.reset();
   }

   public final void loadBitmap(Bitmap bitmap) {
      if (bitmap == null) {
         return;
      }

      this.hasSignature = true;
      if (this.canvas == null) {
         // Without a canvas, the bitmap takes the loaded image's own size.
         this.createBitmap(bitmap.getWidth(), bitmap.getHeight());
      }

      Canvas target = this.canvas;
      if (target != null) {
         // Stretches the image to the canvas without keeping the aspect ratio, e.g. 300x100 fills
         // a 600x600 canvas.
         Bitmap scaled = Bitmap.createScaledBitmap(bitmap, target.getWidth(), target.getHeight(), false);
         // Drawn over whatever the bitmap already holds.
         target.drawBitmap(scaled, 0.0F, 0.0F, this.bitmapPaint);
      }

      this.invalidate();
   }

   public final Bitmap getBitmap() {
      return this.hasSignature ? this.bitmap : null;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      this.getBackground().draw(canvas);
      if (this.hasSignature) {
         this.drawSignature(canvas);
      } else {
         this.drawPlaceholder(canvas);
      }

   }

   @Override
   protected void onSizeChanged(int w, int h, int oldw, int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // getBitmap yields null without a signature. loadBitmap below then returns at once and the
      // new bitmap starts blank.
      Bitmap prevBitmap = this.getBitmap();
      if (this.getBitmap() != null) {
         Bitmap current = this.getBitmap();
         // If the width and height are unchanged, the existing bitmap and its strokes are kept.
         if (current != null && current.getWidth() == w) {
            current = this.getBitmap();
            if (current != null && current.getHeight() == h) {
               return;
            }
         }
      }

      this.createBitmap(w, h);
      // The old bitmap is stretched into the new one, so a signature survives a resize, though at
      // the new aspect ratio.
      this.loadBitmap(prevBitmap);
   }

   @Override
   @SuppressLint("ClickableViewAccessibility")
   public boolean onTouchEvent(MotionEvent event) {
      float x = event.getX();
      float y = event.getY();
      // Actions 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. Other actions
      // change nothing but are still consumed.
      switch(event.getAction()) {
      case 0:
         this.touchDown(x, y);
         this.invalidate();
         break;
      case 1:
         this.touchUp();
         this.invalidate();
         break;
      case 2:
         this.touchMove(x, y);
         this.invalidate();
         break;
      }

      // Returning true claims the gesture, so move and up events keep coming to this view.
      return true;
   }
}
