/*
 * Radio button that can take its tint from theme colors instead of a buttonTint attribute. The
 * constructor reads buttonTint and the useMaterialThemeColors flag from the styled attributes.
 * onAttachedToWindow applies the flag when i_2.b returns null for the view, and
 * setUseMaterialThemeColors passes either a ColorStateList built once from theme colors or null to
 * i_2.c. The list is cached in a field after first use.
 */
package ui.radiobutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.u0_2;
import androidx.core.widget.i_2;

import com.google.android.material.internal.v_2;

import d2.b_2;
import d2.j_2;
import d2.k_2;

import s2.d_2;

public class MaterialRadioButton extends u0_2 {
    /**
     * Rows are matched in order and the first match wins: enabled checked, enabled unchecked,
     * disabled checked, disabled unchecked. A negative id means the state must be absent. The
     * color array built below follows the same order.
     */
    private static final int[][] STATES = { { android.R.attr.state_enabled, android.R.attr.state_checked },
                                            { android.R.attr.state_enabled, -android.R.attr.state_checked },
                                            { -android.R.attr.state_enabled, android.R.attr.state_checked },
                                            { -android.R.attr.state_enabled, -android.R.attr.state_checked } };
    /**
     * Style resource passed alongside defStyleAttr to both w2.a_2.c and v_2.h.
     */
    private static final int DEF_STYLE_RES = j_2.Widget_MaterialComponents_CompoundButton_RadioButton;

    private ColorStateList materialThemeColorsTintList;
    private boolean useMaterialThemeColors;

    public MaterialRadioButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, b_2.radioButtonStyle);
    }

    public MaterialRadioButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        // The attributes are read through getContext(), which returns the context produced by
        // w2.a_2.c and handed to super, not the constructor's own argument.
        super(w2.a_2.c(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);
        final Context context2;
        context2 = this.getContext();
        final TypedArray attributes;
        attributes = v_2.h(context2, attrs, k_2.MaterialRadioButton, defStyleAttr, DEF_STYLE_RES);
        if (attributes.hasValue(k_2.MaterialRadioButton_buttonTint)) {
            i_2.c(this, d_2.a(context2, attributes, k_2.MaterialRadioButton_buttonTint));
        }
        this.useMaterialThemeColors = attributes.getBoolean(k_2.MaterialRadioButton_useMaterialThemeColors, false);
        // The TypedArray is recycled only after both values are read, since it may not be read
        // once recycled.
        attributes.recycle();
    }

    /**
     * Built on first use and then reused, so later theme changes do not rebuild it. Matching
     * STATES entry by entry: enabled checked uses colorControlActivated with 1.0, enabled
     * unchecked uses colorOnSurface with 0.54, and both disabled rows use colorOnSurface with
     * 0.38. Each is combined with colorSurface through k2.a_2.f.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (this.materialThemeColorsTintList == null) {
            final int resolveViewAttr;
            resolveViewAttr = k2.a_2.c(this, b_2.colorControlActivated);
            final int resolveViewAttr2;
            resolveViewAttr2 = k2.a_2.c(this, b_2.colorOnSurface);
            final int resolveViewAttr3;
            resolveViewAttr3 = k2.a_2.c(this, b_2.colorSurface);
            final float n;
            n = 1.0f;
            final float n2;
            n2 = 0.54f;
            final float n3;
            n3 = 0.38f;
            this.materialThemeColorsTintList = new ColorStateList(MaterialRadioButton.STATES, new int[] { k2.a_2.f(resolveViewAttr3, resolveViewAttr, n), k2.a_2.f(resolveViewAttr3, resolveViewAttr2, n2), k2.a_2.f(resolveViewAttr3, resolveViewAttr2, n3), k2.a_2.f(resolveViewAttr3, resolveViewAttr2, n3) });
        }
        return this.materialThemeColorsTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The flag read in the constructor takes effect here, at attach time, and only when i_2.b
        // returns null for this view.
        if (this.useMaterialThemeColors && i_2.b(this) == null) {
            this.setUseMaterialThemeColors(true);
        }
    }

    /**
     * false passes null to i_2.c instead of the cached list; the cache itself is kept for a later
     * true.
     */
    public void setUseMaterialThemeColors(final boolean b) {
        this.useMaterialThemeColors = b;
        if (b) {
            i_2.c(this, this.getMaterialThemeColorsTintList());
        } else {
            i_2.c(this, null);
        }
    }
}
