/*
 * Shows the signature image of a TokenField, or a centred text placeholder when no image can be
 * shown. refresh picks one of four states from the model: no model, a hash whose image loads, a
 * hash whose image does not load, and no hash at all. Bitmaps come from the ImageProvider, keyed
 * by the model's key path and hash. Exactly one of the two child views is visible after each
 * refresh.
 */
package com.galsabex.formlib.views;

import com.galsabex.android.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;

import app.form2.TokenField;


@SuppressLint("ViewConstructor")
public final class SignatureView extends RelativeLayout {

    private final ColorProvider colorProvider;
    private final ImageProvider imageProvider;
    private ImageView signatureImage;
    private TextView placeholderView;
    private TokenField model;

    public SignatureView(Context context, ColorProvider colorProvider, ImageProvider imageProvider) {
        super(context);
        this.colorProvider = colorProvider;
        this.imageProvider = imageProvider;
        initViews();
    }

    /**
     * Both children get a wrap-content size centred in the parent. They overlap at the same spot,
     * so only visibility decides which one shows.
     */
    private RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(CENTER_IN_PARENT);
        return layoutParams;
    }

    private void initViews() {
        Context context = getContext();
        placeholderView = new TextView(context);
        RelativeLayout.LayoutParams placeholderLayoutParams = createLayoutParams();
        // In pixels, as setMargins takes them: 40px above and below the placeholder.
        int margins = 40;
        placeholderLayoutParams.setMargins(0, margins, 0, margins);
        placeholderView.setLayoutParams(placeholderLayoutParams);
        addView(placeholderView);
        signatureImage = new ImageView(context);
        signatureImage.setLayoutParams(createLayoutParams());
        addView(signatureImage);
    }

    private void showPlaceholder(@StringRes int text, @ColorInt int textColor) {
        if (placeholderView != null) {
            placeholderView.setText(text);
        }
        // Pixels from resolveDimensionPixels, applied as COMPLEX_UNIT_PX so they are not scaled
        // twice.
        int textSize = FormElementViewHolder.Companion.resolveDimensionPixels(getContext(), R.dimen.form_signature_placeholder_text_size);
        if (placeholderView != null) {
            placeholderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (placeholderView != null) {
            placeholderView.setTextColor(textColor);
        }
        if (placeholderView != null) {
            placeholderView.setVisibility(View.VISIBLE);
        }
        // Hiding the image keeps an earlier signature from showing under the placeholder text.
        if (signatureImage != null) {
            signatureImage.setVisibility(View.GONE);
        }
    }

    private void showImage(Bitmap image) {
        if (signatureImage != null) {
            signatureImage.setImageBitmap(image);
        }
        if (signatureImage != null) {
            signatureImage.setVisibility(View.VISIBLE);
        }
        // Hiding the placeholder keeps its text from overlapping the centred image.
        if (placeholderView != null) {
            placeholderView.setVisibility(View.GONE);
        }
    }

    public final void refresh() {
        TokenField model = this.model;
        // Without a model nothing else can be read, so refresh shows the error message and stops.
        if ( model == null ) {
            showPlaceholder(
                    R.string.no_model,
                    colorProvider.errorColor()
            );
            return;
        }

        // A non-null hash takes the image path. The lookup key is the key path's string form plus
        // this hash.
        String imageHash = model.getHash();
        if ( imageHash != null ) {
            Bitmap image = imageProvider.loadImage(
                    model.getKeyPath().toString(),
                    imageHash
            );
            // When the provider cannot supply the bitmap for a hash, the unavailable message is
            // shown rather than an empty view. EmptyImageProvider always ends here.
            if ( image == null ) {
                showPlaceholder(
                        R.string.signature_image_not_available,
                        colorProvider.unavailableColor()
                );
            } else {
                showImage(image);
            }
        } else {
            // determine the color based on if it can be submitted
            // if it cannot be submitted, the defaults are good
            // if it can be submitted, then we need to inform them that it is required
            int defaultColor = colorProvider.defaultColor();
            // For example, a locked model without a hash gets requiredColor, while an unlocked one
            // gets defaultColor.
            int placeholderTextColor = model.isLocked() ? colorProvider.requiredColor() : defaultColor;
            showPlaceholder(
                    R.string.please_sign_here,
                    placeholderTextColor
            );
        }
    }

    /**
     * Setting the model refreshes the view right away to match it.
     */
    public final void setModel$formlib_release(TokenField model) {
        this.model = model;
        refresh();
    }
}
