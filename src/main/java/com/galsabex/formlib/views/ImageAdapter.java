/*
 * Shows a list of bitmaps as fixed 80dp square ImageViews inside a RecyclerView, one view per
 * bitmap in list order. It reads the list it was given on each bind and sends no change
 * notifications. ImageInputView therefore builds a new adapter whenever it shows a new list.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.photo.GridUtils;

public final class ImageAdapter extends RecyclerView.Adapter<ImageInputViewImageViewHolder> {

    private final Context context;
    private final List<Bitmap> images;

    public ImageAdapter(Context context, List<Bitmap> images) {
        super();
        this.context = context;
        this.images = images;
    }

    @Override
    public ImageInputViewImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is cast to RecyclerView and must already have a layout manager. The manager's
        // default params give the RecyclerView.LayoutParams type that the list expects.
        RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
        RecyclerView.LayoutParams layoutParams = layoutManager.generateDefaultLayoutParams();
        // dpToPx converts 80dp to pixels for the current density, because layout params take
        // pixels.
        layoutParams.width = GridUtils.INSTANCE.dpToPx(context, 80f);
        layoutParams.height = GridUtils.INSTANCE.dpToPx(context, 80f);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(layoutParams);
        return new ImageInputViewImageViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ImageInputViewImageViewHolder holder, int position) {
        // Guards the cast; the views made in onCreateViewHolder are always ImageViews.
        if (!(holder.itemView instanceof ImageView)) {
            return;
        }
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageBitmap(images.get(position));
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

}
