/*
 * Puts an ImageInputView in the input slot of a labeled form row and listens for its clicks.
 * bindModel and onClick act only when the model is a MultiSelectFormField. With any other model
 * the view keeps the field it was last given and clicks do nothing.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.view.View;

import app.form2.MultiSelectFormField;

/**
 * Row for image selection; a click reports the field to the form unless it is locked.
 */
public final class ImageInputViewHolder extends LabeledInputViewHolder implements View.OnClickListener {
   private final ImageInputView imageInputView;
   private final ImageProvider imageProvider;

   public ImageInputViewHolder(Context context, ColorProvider colorProvider, ImageProvider imageProvider) {
      super(context, colorProvider);
      this.imageProvider = imageProvider;
      // The same image provider is handed to the input view, which is created before it is added
      // to the row.
      ImageInputView inputView = new ImageInputView(context, colorProvider, this.imageProvider);
      inputView.setOnClickListener(this);
      this.imageInputView = inputView;
      this.addInputView(this.imageInputView);
   }

   @Override
   public void bindModel() {
      // The superclass binds its own part first. The early return below leaves the input view's
      // previous field untouched.
      super.bindModel();
      Object model = this.getModel();
      MultiSelectFormField multiSelect = model instanceof MultiSelectFormField ? (MultiSelectFormField)model : null;
      if (multiSelect == null) {
         return;
      } else {
         // The view receives the same field object, so later clicks report the field that is on
         // screen.
         this.imageInputView.setModel$formlib_release(multiSelect);
      }
   }

   @Override
   public void onClick(View view) {
      Object model = this.getModel();
      MultiSelectFormField multiSelect = model instanceof MultiSelectFormField ? (MultiSelectFormField)model : null;
      if (multiSelect == null) {
         return;
      } else if (multiSelect.isLocked()) {
         return;
      } else {
         multiSelect.reportToForm();
      }
   }
}
