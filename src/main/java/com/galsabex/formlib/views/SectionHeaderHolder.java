package com.galsabex.formlib.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;

import app.form.model.Title;

/**
 * The header over a run of rows: the labels of the sections they sit in, outermost first.
 */
public final class SectionHeaderHolder extends FormElementViewHolder {
    private final TextView titleView;

    public SectionHeaderHolder(Context context, ColorProvider colorProvider) {
        super(new TextView(context), colorProvider);
        this.titleView = (TextView) this.itemView;
        this.titleView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.titleView.setTypeface(null, Typeface.BOLD);
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.resolveDimen(R.dimen.form_label_text_size));
        this.titleView.setTextColor(colorProvider.getNormalTextColor());
    }

    @Override
    public void bindModel() {
        Object model = this.getModel();
        Title title = model instanceof Title ? (Title) model : null;
        if (title == null || title.getTitle().isEmpty()) {
            this.titleView.setVisibility(View.GONE);
            return;
        }
        this.titleView.setText(TextUtils.join(" / ", title.getTitle()));
        this.titleView.setVisibility(View.VISIBLE);
    }
}
