package com.galsabex.formlib.views;

import android.widget.ImageView;

import androidx.recyclerview.widget.h2_2;

/**
 * Bare holder wrapping a single ImageView.
 */
public final class ImageInputViewImageViewHolder extends h2_2 {
   public ImageInputViewImageViewHolder(ImageView imageView) {
      super(imageView);
   }
}
