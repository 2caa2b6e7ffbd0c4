/*
 * Provides no images at all: every lookup yields an empty list or null. HolderFactory falls back
 * to it when it is given no ImageProvider.
 */
package com.galsabex.formlib.views;

import android.graphics.Bitmap;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class EmptyImageProvider implements ImageProvider {

    /**
     * Package-private, so only code in this package can create one.
     */
    EmptyImageProvider() {
    }

    @Override
    public List<Bitmap> resolveImages(@NotNull List<String> imageIds) {
        return CollectionsKt.emptyList();
    }

    @Override
    public Bitmap getImageForType(@NotNull String type) {
        return null;
    }

    @Override
    public Bitmap loadImage(@NotNull String addressedKey, @NotNull String hash) {
        return null;
    }

}
