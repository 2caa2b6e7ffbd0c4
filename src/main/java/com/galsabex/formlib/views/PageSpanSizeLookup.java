/*
 * Lets a GridLayoutManager ask the FormPageView how many columns each adapter position spans, so
 * the span rules live in the view.
 */
package com.galsabex.formlib.views;

import androidx.recyclerview.widget.GridLayoutManager;

public final class PageSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private final FormPageView formPageView;

    public PageSpanSizeLookup(FormPageView formPageView) {
        super();
        this.formPageView = formPageView;
    }

    @Override
    public int getSpanSize(int position) {
        return formPageView.getSpanSize(position);
    }
}
