/*
 * Bare RecyclerView holder whose item view is a single ImageView and which has no binding logic of
 * its own.
 */
package com.galsabex.formlib.views;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageInputViewImageViewHolder extends RecyclerView.ViewHolder {
   public ImageInputViewImageViewHolder(ImageView imageView) {
      super(imageView);
   }
}
