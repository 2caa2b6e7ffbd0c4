/*
 * Shows a MultiSelectFormField's selected photos as a horizontal strip of bitmaps. When there is
 * no model or nothing is selected, it shows a centred text placeholder instead. Both child views
 * sit centred in one RelativeLayout, and refresh makes exactly one of them visible. The
 * ImageProvider turns selected values into bitmaps. Taps on the layout, and touches on the strip
 * through TapToClickListener, are forwarded to the listener given to setOnClickListener.
 */
package com.galsabex.formlib.views;

import com.galsabex.android.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.form2.MultiSelectFormField;

import kotlin.collections.CollectionsKt;


import app.touch.TapToClickListener;

import java.util.List;

@SuppressLint("ViewConstructor")
public final class ImageInputView extends RelativeLayout implements View.OnClickListener {

    /**
     * Bitmaps last resolved for the strip; the empty-selection branch of refresh resets it.
     */
    private List<Bitmap> images;
    private final ColorProvider colorProvider;
    private final ImageProvider imageProvider;
    private TextView placeholderView;
    private RecyclerView imageHolder;

    /**
     * Kept separately because touches on the strip reach onClick, which has to forward them.
     */
    private View.OnClickListener clickListener;
    private MultiSelectFormField model;

    public ImageInputView(Context context, ColorProvider colorProvider, ImageProvider imageProvider) {
        super(context);
        this.colorProvider = colorProvider;
        this.imageProvider = imageProvider;
        images = CollectionsKt.emptyList();
        initViews();
    }

    private RelativeLayout.LayoutParams createLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Both children use these params, which centre them while spanning the full width.
        layoutParams.addRule(CENTER_IN_PARENT);
        return layoutParams;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        // Initialize the placeholder view
        placeholderView = new TextView(getContext());
        RelativeLayout.LayoutParams placeholderLayoutParams = createLayoutParams();
        // setMargins takes pixels, so these are 40px above and below, not scaled for density.
        int margins = 40;
        placeholderLayoutParams.setMargins(0, margins, 0, margins);
        placeholderView.setLayoutParams(placeholderLayoutParams);
        placeholderView.setGravity(Gravity.CENTER);
        addView(placeholderView);

        // Initialize the horizontal image list
        imageHolder = new RecyclerView(getContext());
        imageHolder.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        imageHolder.setLayoutParams(createLayoutParams());
        // Tells the RecyclerView that adapter changes do not alter its own size.
        imageHolder.setHasFixedSize(true);
        // Hands this view, which implements OnClickListener, to TapToClickListener so taps on the
        // strip can reach onClick.
        imageHolder.setOnTouchListener( new TapToClickListener(this, 0L, 0.0F, 6, null));
        addView( imageHolder );
    }

    private void showImages() {
        // A fresh adapter binds the newly resolved list, since ImageAdapter sends no change
        // notifications.
        imageHolder.setAdapter(new ImageAdapter(getContext(), images));
        imageHolder.setVisibility(View.VISIBLE);
        placeholderView.setVisibility(View.GONE);
    }

    private void showPlaceholder(@StringRes int text, @ColorInt int textColor) {
        placeholderView.setText(text);
        // The size is looked up in pixels and applied as COMPLEX_UNIT_PX, so it is not scaled a
        // second time.
        int textSize = FormElementViewHolder.Companion.resolveDimensionPixels(getContext(), R.dimen.form_image_input_placeholder_text_size);
        placeholderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        placeholderView.setTextColor(textColor);
        placeholderView.setVisibility(View.VISIBLE);
        imageHolder.setVisibility(View.GONE);
    }

    public final void refresh() {
        MultiSelectFormField model = this.model;
        if ( model == null ) {
            showPlaceholder(
                    R.string.no_model,
                    colorProvider.errorColor());
        } else {
            List<String> photoValueStrings = model.getSelectedValues();
            // A null selection is treated like an empty one and shows the placeholder.
            if ( photoValueStrings == null ) {
                photoValueStrings = CollectionsKt.emptyList();
            }
            if ( !photoValueStrings.isEmpty() ) {
                // Whatever list the provider returns becomes the strip's content as it is.
                images = imageProvider.resolveImages(photoValueStrings);
                showImages();
            } else {
                images = CollectionsKt.emptyList();
                // determine the color based on if it can be submitted
                // if it cannot be submitted, the defaults are good
                // if it can be submitted, then we need to inform them that it is required
                int defaultColor = colorProvider.defaultColor();
                // A locked field with no images is shown in the required colour to signal
                // that input is needed.
                int placeholderTextColor = model.isLocked() ? colorProvider.requiredColor() : defaultColor;
                showPlaceholder(R.string.click_here_to_select_images, placeholderTextColor);
            }
        }
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener clickListener = this.clickListener;
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Assigning the model redraws at once. A null model shows the no_model message in the error
     * colour.
     */
    public final void setModel$formlib_release(MultiSelectFormField model) {
        this.model = model;
        refresh();
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // The super call keeps taps on the layout itself working; the stored copy serves taps
        // forwarded from the strip.
        super.setOnClickListener(listener);
        clickListener = listener;
    }
}
