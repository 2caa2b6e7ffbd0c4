/*
 * Form row whose content is an ImageView. bindModel treats a TextElement's text as an image type
 * and shows the bitmap the ImageProvider returns for it.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.form.model.TextElement;

public final class ImageViewHolder extends LabeledFormElementViewHolder {
   private final ImageView imageView;
   private final ImageProvider imageProvider;

   public ImageViewHolder(Context context, ColorProvider colorProvider, ImageProvider imageProvider) {
      super(context, colorProvider);
      this.imageProvider = imageProvider;
      ImageView view = new ImageView(context);
      // -2 is WRAP_CONTENT for both sides. With adjustViewBounds the view follows the image's
      // aspect ratio while FIT_CENTER scales it.
      view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
      view.setScaleType(ImageView.ScaleType.FIT_CENTER);
      view.setAdjustViewBounds(true);
      this.imageView = view;
      this.addContentView(this.imageView);
   }

   @Override
   public void bindModel() {
      super.bindModel();
      Object model = this.getModel();
      TextElement textElement = model instanceof TextElement ? (TextElement)model : null;
      // Any other model yields null, which clears the image rather than leaving a previous bitmap
      // in place.
      Bitmap imageForType = textElement != null ? this.imageProvider.getImageForType(textElement.getText()) : null;
      this.imageView.setImageBitmap(imageForType);
   }
}
