/*
 * Form row that edits a FormattedField through an EditTextWithPrefix and registers itself as the
 * input's delegate. bindModel caches the field and syncs the input's prefix, read-only state and
 * text. onTextEdited stores each edit as a TextValue and rebinds at once. Both focus callbacks
 * post a further bindModel to the main looper, so the text is chosen again after the callback has
 * returned.
 */
package com.galsabex.formlib.views;

import com.galsabex.android.R;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.form2.BaseFormField;
import app.form2.FormattedField;
import app.form2.TextValue;


import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumberInputViewHolder extends LabeledInputViewHolder implements EditTextDelegate {
   /**
    * Cached by bindModel. It is null when the model is not a FormattedField, and edits are then
    * not stored anywhere.
    */
   private FormattedField phoneModel;
   private final EditTextWithPrefix phoneInput;

   public PhoneNumberInputViewHolder(Context context, ColorProvider colorProvider) {
      super(context, colorProvider);
      EditTextWithPrefix input = new EditTextWithPrefix(context);
      input.setDelegate(this);
      input.setFontSize(0, this.resolveDimen(R.dimen.form_text_input_text_size));
      input.setInnerPadding(16, 16, 16, 16);
      input.setSingleLine(true);
      input.setImeOptions(6);
      input.setInputType(2);
      this.phoneInput = input;
      this.addInputView(this.phoneInput);
   }

   private static final void refreshOnMain(PhoneNumberInputViewHolder this$0) {
      this$0.bindModel();
   }

   private static final void refreshOnMainAgain(PhoneNumberInputViewHolder this$0) {
      this$0.bindModel();
   }

   @Override
   public void bindModel() {
      super.bindModel();
      Object model = this.getModel();
      FormattedField field = model instanceof FormattedField ? (FormattedField)model : null;
      this.phoneModel = field;
      // Without a field the prefix is set to null.
      this.phoneInput.setPrefix(field != null ? field.getPrefix() : null);
      EditTextWithPrefix input = this.phoneInput;
      BaseFormField baseField = this.phoneModel;
      // A locked field is made read-only.
      input.setReadOnly(baseField != null ? baseField.isLocked() : false);
      String text = null;
      if (this.phoneInput.hasFocus()) {
         FormattedField current = this.phoneModel;
         if (current != null) {
            // Digits are read from the field again on each bind, so they follow any change the
            // field makes to its value.
            text = current.getDigits();
         }
      } else {
         FormattedField current = this.phoneModel;
         if (current != null) {
            text = current.getText();
         }
      }

      // While focused the raw digits are shown, otherwise the formatted text
      if (!Intrinsics.areEqual(this.phoneInput.getText(), text)) {
         this.phoneInput.setText(text);
      }

   }

   @Override
   public void onFocusGained(EditTextWithPrefix editTextWithPrefix) {
      EditTextWithPrefix input = this.phoneInput;
      FormattedField field = this.phoneModel;
      // Digits are written at once when focus arrives, before the posted rebind runs. With no
      // field the input text is set to null.
      input.setText(field != null ? field.getDigits() : null);
      Handler handler = new Handler(Looper.getMainLooper());
      PhoneNumberInputViewHolder holder = this;
      // Posting defers bindModel until this focus callback has returned and the main looper
      // reaches it.
      Runnable r = () -> PhoneNumberInputViewHolder.refreshOnMain(holder);
      handler.post(r);
   }

   @Override
   public void onFocusLost(EditTextWithPrefix editTextWithPrefix) {
      Handler handler = new Handler(Looper.getMainLooper());
      PhoneNumberInputViewHolder holder = this;
      // Same deferral on focus loss, so the later bindModel picks the text by the focus state at
      // that time.
      Runnable r = () -> PhoneNumberInputViewHolder.refreshOnMainAgain(holder);
      handler.post(r);
   }

   @Override
   public void onTextEdited(EditTextWithPrefix editTextWithPrefix) {
      FormattedField field = this.phoneModel;
      if (field != null) {
         String text = editTextWithPrefix.getText();
         if (text == null) {
            // A null text is stored as the empty string, so the field always gets a TextValue.
            text = "";
         }

         field.setValue(new TextValue(text));
      }

      // Runs even when there is no field, so the prefix, lock state and text are refreshed after
      // every edit.
      this.bindModel();
   }
}
