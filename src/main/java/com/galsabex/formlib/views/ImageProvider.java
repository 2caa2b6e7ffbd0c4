/*
 * A source of bitmaps for form views. SignatureView treats a null from loadImage as an image that
 * is not available.
 */
package com.galsabex.formlib.views;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public interface ImageProvider {

    Bitmap loadImage(@NotNull String addressedKey,
                        @NotNull String hash);

    Bitmap getImageForType(@NotNull String s);

    List<Bitmap> resolveImages(@NotNull List<String> imageIds);

}
