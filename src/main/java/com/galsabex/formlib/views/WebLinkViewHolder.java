/*
 * Shows a url element's link as tappable text below the label that the base holder draws. The
 * constructor builds the link view with the holder as its click listener; bindModel sets its text
 * from the current model, and onClick reads the model again at tap time and passes its url to the
 * element's host.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.form.FormController;
import app.form.model.UrlElement;

/**
 * A webLink element: tapping its link asks the form to open the url.
 */
public final class WebLinkViewHolder extends LabeledFormElementViewHolder implements View.OnClickListener {
    private final TextView linkView;

    public WebLinkViewHolder(Context context, ColorProvider colorProvider) {
        super(context, colorProvider);
        TextView linkView = new TextView(context);
        linkView.setTextColor(colorProvider.getInputTextColor());
        linkView.setOnClickListener(this);
        this.linkView = linkView;
        this.addContentView(linkView);
    }

    @Override
    public void bindModel() {
        super.bindModel();
        Object model = this.getModel();
        if (model instanceof UrlElement) {
            // Other model types skip this, so the link keeps its earlier text.
            this.linkView.setText(((UrlElement) model).getUrl());
        }
    }

    @Override
    public void onClick(View view) {
        Object model = this.getModel();
        UrlElement element = model instanceof UrlElement ? (UrlElement) model : null;
        FormController host = element != null ? element.getHost() : null;
        if (host != null) {
            host.openUrl(element.getUrl());
        }
    }
}
