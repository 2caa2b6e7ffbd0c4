/*
 * Lets the user draw a signature by touch. Finished strokes are kept in an offscreen ARGB_8888
 * bitmap, and the stroke in progress is kept in a Path. touchDown starts a path, touchMove extends
 * it with smoothed curves, and touchUp paints it into the bitmap's canvas and empties it. onDraw
 * paints the background and then either the bitmap plus the live path or a centred placeholder
 * text. onSizeChanged makes a bitmap of the new size, and loadBitmap stretches an image into it.
 */
package com.galsabex.android.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

public final class SignatureCanvas extends View {
   /**
    * Holds only the stroke in progress. It is reset on touch down and again after touchUp has
    * copied it into the bitmap.
    */
   private final Path path = new Path();
   private final Paint bitmapPaint = new Paint(4);
   private Paint strokePaint = new Paint();
   private Paint textPaint;
   private Canvas canvas;
   private Bitmap bitmap;
   private float lastX;
   private float lastY;
   /**
    * touchDown and loadBitmap set it and clear resets it. It decides between the signature and the
    * placeholder and gates getBitmap.
    */
   private boolean hasSignature;

   public SignatureCanvas(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.textPaint = new Paint();
      this.initStrokePaint();
      this.initTextPaint();
   }

   private final void drawPlaceholder(Canvas canvas) {
      canvas.drawText("Please sign here", (float)(canvas.getWidth() / 2), (float)(canvas.getHeight() / 2), this.textPaint);
   }

   private final void drawSignature(Canvas canvas) {
      Bitmap current = this.bitmap;
      canvas.drawBitmap(current, 0.0F, 0.0F, this.bitmapPaint);
      canvas.drawPath(this.path, this.strokePaint);
   }

   private final void createBitmap(int width, int height) {
      this.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Bitmap created = this.bitmap;
      this.canvas = new Canvas(created);
   }

   private final void initStrokePaint() {
      DisplayMetrics metrics = this.getResources().getDisplayMetrics();
      this.strokePaint.setDither(true);
      this.strokePaint.setColor(-16776961);
      this.strokePaint.setStyle(Paint.Style.STROKE);
      this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
      this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
      // The width scales with screen density, e.g. density 2.0 gives an 8-pixel stroke.
      this.strokePaint.setStrokeWidth(metrics.density * (float)4);
      this.strokePaint.setAntiAlias(true);
   }

   private final void initTextPaint() {
      this.textPaint = new Paint();
      this.textPaint.setColor(Color.BLACK);
      this.textPaint.setTextAlign(Paint.Align.CENTER);
      this.textPaint.setTypeface(Typeface.DEFAULT);
      this.textPaint.setTextSize(80.0F);
   }

   private final void touchMove(float x, float y) {
      // Moves under 4 pixels on both axes are ignored and lastX and lastY stay put, so small
      // jitters add up until the next event is measured from the same point.
      float tolerance = 4.0F;
      float dx = Math.abs(x - this.lastX);
      float dy = Math.abs(y - this.lastY);
      if (dx >= tolerance || dy >= tolerance) {
         // Uses the previous point as the control point and ends at the midpoint, e.g. last (0,0)
         // and new (10,4) end the segment at (5,2), which rounds off corners.
         this.path.quadTo(this.lastX, this.lastY, (x + this.lastX) / (float)2, (y + this.lastY) / (float)2);
         this.lastX = x;
         this.lastY = y;
      }

   }

   private final void touchDown(float x, float y) {
      this.path.reset();
      this.path.moveTo(x, y);
      this.lastX = x;
      this.lastY = y;
      this.hasSignature = true;
   }

   private final void touchUp() {
      // The path stops at a midpoint, so it is extended to the last accepted point before it is
      // drawn permanently.
      this.path.lineTo(this.lastX, this.lastY);
      Canvas target = this.canvas;
      target.drawPath(this.path, this.strokePaint);
      // After the reset only the bitmap copy remains, so onDraw does not paint the stroke twice.
      this.path.reset();
   }

   public final void clear() {
      this.hasSignature = false;
      Canvas target = this.canvas;
      // With no canvas yet, which is the case before a size change or load, only the flag is
      // reset.
      if (target == null) {
         return;
      }

      // CLEAR mode makes every pixel transparent but keeps the bitmap and its size.
      target.drawColor(0, PorterDuff.Mode.CLEAR);
      this.invalidate();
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
      int width = target.getWidth();
      target = this.canvas;
      // Stretches the image to the canvas without keeping the aspect ratio, e.g. a 200x100 image
      // fills a 400x400 canvas.
      Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, target.getHeight(), false);
      target = this.canvas;
      // Drawn over whatever the bitmap already holds.
      target.drawBitmap(scaled, 0.0F, 0.0F, this.bitmapPaint);
      this.invalidate();
   }

   /**
    * Null until something has been drawn or loaded.
    */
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
      Bitmap prevBitmap = this.bitmap;
      // If the width and height are unchanged, the existing bitmap and its strokes are kept.
      if (prevBitmap != null && prevBitmap.getWidth() == w) {
         Bitmap current = this.bitmap;
         if (current != null && current.getHeight() == h) {
            return;
         }
      }

      // A new blank bitmap replaces the old one. If a signature exists, the old image is scaled
      // into it through loadBitmap.
      this.createBitmap(w, h);
      if (this.hasSignature) {
         this.loadBitmap(prevBitmap);
      }
   }

   @Override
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

      // Returning true claims the gesture, so this view keeps getting the move and up events.
      return true;
   }
}
