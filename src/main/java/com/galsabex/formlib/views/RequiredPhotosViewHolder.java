package com.galsabex.formlib.views;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.form.FormController;
import app.form.PhotoRequirement;
import app.form.model.RequirementsElement;

/**
 * A requiredPhotos element: one line per required photo label with its count.
 */
public final class RequiredPhotosViewHolder extends LabeledFormElementViewHolder {
    private final TextView listView;

    public RequiredPhotosViewHolder(Context context, ColorProvider colorProvider) {
        super(context, colorProvider);
        TextView listView = new TextView(context);
        listView.setTextColor(colorProvider.getNormalTextColor());
        this.listView = listView;
        this.addContentView(listView);
    }

    @Override
    public void bindModel() {
        super.bindModel();
        Object model = this.getModel();
        if (!(model instanceof RequirementsElement)) {
            return;
        }
        RequirementsElement element = (RequirementsElement) model;
        FormController host = element.getHost();
        List<String> lines = new ArrayList<>();
        for (PhotoRequirement requirement : (List<PhotoRequirement>) element.getRequirements()) {
            Integer labelId = requirement.getTarget().getCategoryId();
            String label = host != null && labelId != null ? host.getPhotoLabel(labelId) : null;
            String line = (label != null ? label : "Photo") + ": at least " + (requirement.getMinCount() != null ? requirement.getMinCount() : 0);
            if (requirement.getMaxCount() != null) {
                line += ", at most " + requirement.getMaxCount();
            }
            lines.add(line);
        }
        this.listView.setText(TextUtils.join("\n", lines));
    }
}
