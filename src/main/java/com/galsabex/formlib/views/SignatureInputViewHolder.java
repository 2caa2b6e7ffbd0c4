/*
 * Puts a SignatureView in the input slot of a labeled form row and listens for its clicks.
 * bindModel and onClick act only when the model is a TokenField. With any other model the view
 * keeps the field it was last given and clicks do nothing.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.view.View;

import app.form2.TokenField;

/**
 * Row for signature capture; a click reports the field to the form unless it is locked.
 */
public final class SignatureInputViewHolder extends LabeledInputViewHolder implements View.OnClickListener {
   private final SignatureView signatureInputView;
   private final ImageProvider imageProvider;

   public SignatureInputViewHolder(Context context, ColorProvider colorProvider, ImageProvider imageProvider) {
      super(context, colorProvider);
      this.imageProvider = imageProvider;
      // The same image provider is handed to the signature view, which is created before it is
      // added to the row.
      SignatureView inputView = new SignatureView(context, colorProvider, this.imageProvider);
      inputView.setOnClickListener(this);
      this.signatureInputView = inputView;
      this.addInputView(this.signatureInputView);
   }

   @Override
   public void bindModel() {
      // The superclass binds its own part first. The early return below leaves the signature
      // view's previous field untouched.
      super.bindModel();
      Object model = this.getModel();
      TokenField tokenField = model instanceof TokenField ? (TokenField)model : null;
      if (tokenField == null) {
         return;
      } else {
         // The view receives the same field object, so later clicks report the field that is on
         // screen.
         this.signatureInputView.setModel$formlib_release(tokenField);
      }
   }

   @Override
   public void onClick(View view) {
      Object model = this.getModel();
      TokenField tokenField = model instanceof TokenField ? (TokenField)model : null;
      if (tokenField == null) {
         return;
      } else if (tokenField.isLocked()) {
         return;
      } else {
         tokenField.reportToForm();
      }
   }
}
