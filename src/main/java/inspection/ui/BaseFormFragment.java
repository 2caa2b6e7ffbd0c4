/*
 * Base class for inspection form screens: it decides whether the form may be edited, sets up the
 * validate button, and sends signature capture and image selection through two result launchers
 * registered at construction. Validation goes straight to proceedAfterFollowUp unless the
 * inspection's local status is follow-up-needed, in which case a confirmation dialog must first
 * return result code 1 through onDialogResult. A captured signature is written to the signature's
 * file, its hash is refreshed, and then it is passed to onSignatureSaved; chosen images go to
 * onImagesSelected. The check-in dialog records the user's visit answer on the inspection, and a
 * No answer sets a flag that keeps needsFollowUpPrompt false for the rest of this instance's life.
 */
package inspection.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.galsabex.android.R;
import com.galsabex.android.activities.ImageInputChoiceCaptureActivity;
import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.activities.SignatureActivity;
import com.galsabex.android.model.activerecord.ObviLixVisit;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.SignatureW;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.inspection.ui3.InspectionFragment;
import app.inspection3.ImageInputIntents;
import app.inspection3.InspectionTab;
import app.photo.AppUtils;
import app.util2.FragmentExtensionsKt;

import androidx.activity.result.contract.ActivityResultContracts;

import dialogs.ConfirmationDialog;
import dialogs.DialogFactory;
import dialogs.DialogResultListener;

public abstract class BaseFormFragment extends InspectionFragment implements DialogResultListener {
   /**
    * Shared instance of the empty companion, built with a null marker.
    */
   public static final FormCompanion COMPANION = new FormCompanion(null);
   private final ActivityResultLauncher<Intent> signatureLauncher;
   private final ActivityResultLauncher<Intent> imageChoiceLauncher;
   /**
    * Set only when the user answers No in the check-in dialog; nothing in this class clears it.
    */
   private boolean visitDeclined;

   public BaseFormFragment() {
      // Both launchers are registered while the fragment is being constructed, because the
      // Activity Result API requires registration before the fragment is created; each lambda
      // passes the result, together with this fragment, to a static handler.
      ActivityResultLauncher<Intent> launcher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onSignatureCaptured(this, result));
      this.signatureLauncher = launcher;
      launcher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onImageChooserResult(this, result));
      this.imageChoiceLauncher = launcher;
   }

   @Override
   public void onStart() {
      super.onStart();
      // Tells subclasses the form is inactive when this returns and isHidden() is false.
      if (!this.isHidden()) {
         this.onFormInactive();
      }

   }

   public abstract void bindFormContent();

   public abstract void refreshForm();

   /**
    * A missing inspection counts as locked, so signature capture does nothing and the validate
    * button is hidden.
    */
   protected final boolean isFormLocked() {
      InspectionW inspection = this.getInspection();
      if (inspection == null) {
         return true;
      } else {
         // Any one of three conditions locks the form; for example, an editable inspection that is
         // within its window start but is events-only is still locked.
         return !inspection.canEdit() || !inspection.isWithinWindowStart() || inspection.isEventsOnly();
      }
   }

   protected final boolean hasActiveAspenVisit() {
      InspectionW inspection = this.getInspection();
      ObviLixVisit visit;
      if (inspection != null) {
         visit = inspection.getObviLixVisit();
      } else {
         visit = null;
      }

      inspection = this.getInspection();
      boolean isObviLix;
      if (inspection != null && inspection.isObviLix()) {
         isObviLix = true;
      } else {
         isObviLix = false;
      }

      // True only when the inspection is flagged isObviLix and its visit exists and is uploaded;
      // with no inspection, both checks are false.
      return isObviLix && visit != null && visit.isUploaded();
   }

   protected final boolean needsFollowUpPrompt() {
      // After a declined check-in this returns false; otherwise it needs both the visit-attention
      // flag and the follow-up-needed local status.
      if (!this.visitDeclined) {
         InspectionW inspection = this.getInspection();
         boolean needsAttention;
         if (inspection != null && inspection.getNeedsVisitAttention()) {
            needsAttention = true;
         } else {
            needsAttention = false;
         }

         if (needsAttention && this.isFollowUpNeeded()) {
            return true;
         }
      }

      return false;
   }

   protected final void showValidationFailure(String messages) {
      AppUtils.INSTANCE.showNotificationDialog(FragmentExtensionsKt.getStore(this), "Form Validation Failed", messages);
   }

   protected final void showFormSaved() {
      Toast.makeText(this.getActivity(), "Form is validated and saved!", Toast.LENGTH_LONG).show();
   }

   @Override
   public void onHiddenChanged(boolean var1) {
      // Mirrors onStart: a false flag marks the form inactive.
      super.onHiddenChanged(var1);
      if (!var1) {
         this.onFormInactive();
      }

   }

   protected abstract void bindFormViews(View view);

   protected final void showErrorToast(String message) {
      // The toast is posted to the activity's UI thread, so this can be called from a background
      // thread; if no activity is attached, nothing is shown.
      this.runOnUiThread(new ToastThread(this, message));
   }

   private final void runOnUiThread(Runnable runnable) {
      Activity activity = this.getActivity();
      if (activity != null) {
         activity.runOnUiThread(runnable);
      }
   }

   /**
    * The dialog cannot be cancelled, so it closes only through Yes or No; Yes records a true visit
    * answer and selects the ASPEN tab, while No records false, sets visitDeclined and calls
    * onVisitDeclined.
    */
   protected final void showCheckInDialog() {
      (new AlertDialog.Builder(this.requireContext())).setTitle("Aspen Grove Check-In").setMessage("Aspen Grove requires a new check-in for each visit. Have you returned to the property?").setPositiveButton("Yes", (dialog, which) -> {
         onCheckInConfirmed(this, dialog, which);
      }).setNegativeButton("No", (dialog, which) -> {
         onCheckInDeclined(this, dialog, which);
      }).setCancelable(false).create().show();
   }

   protected final void launchImageChooser(String inputName, List currentImageIds, Integer minCount, Integer maxCount) {
      ImageInputIntents companion = ImageInputChoiceCaptureActivity.Companion;
      Context context = this.requireContext();
      InspectionW inspection = this.getInspection();
      // The current image ids and the optional min and max counts go into the intent; the answer
      // comes back through onImageChooserResult and, on success, reaches onImagesSelected.
      Intent intent = companion.createImageInputIntent(context, inspection, inputName, currentImageIds, minCount, maxCount);
      this.imageChoiceLauncher.launch(intent);
   }

   protected final void launchSignatureCapture(String inputName) {
      // A locked form makes this do nothing; the input name goes out as an extra and is read back
      // from the result to tell which input the signature belongs to.
      if (!this.isFormLocked()) {
         Intent intent = new Intent(this.getActivity(), SignatureActivity.class);
         intent.putExtra("com.galsabex.android.input_name", inputName);
         this.signatureLauncher.launch(intent);
      }

   }

   @Override
   public void onDialogResult(ConfirmationDialog dialogFragment) {
      Integer resultCode = dialogFragment.getResultCode();
      if (resultCode != null) {
         // Only result code 1 calls proceedAfterFollowUp; a null code or any other code does
         // nothing.
         if (resultCode == 1) {
            this.proceedAfterFollowUp();
         }
      }

   }

   @Override
   public void onDialogCancelled(ConfirmationDialog dialogFragment) {
   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      // initFormState runs before the inspection check, so subclasses get it even when no
      // inspection is loaded; the button and views are bound only when both the inspection and the
      // root view exist.
      this.initFormState();
      if (this.getInspection() == null) {
         return;
      }

      View base = this.getView();
      if (base != null) {
         setupValidateButton(base);
         this.bindFormViews(base);
      }
   }

   protected void initFormState() {
   }

   protected abstract void onFormInactive();

   protected abstract void onVisitDeclined();

   private final void setupValidateButton(View baseView) {
      // Every subclass layout must include this button id, because the lookup result is used
      // directly.
      View buttonView = baseView.findViewById(R.id.inspection_form_validate_button);
      if (this.isFormLocked()) {
         // A locked form shows no validate button.
         buttonView.setVisibility(View.GONE);
      } else {
         buttonView.setOnClickListener(view -> onValidateButtonClick(this, view));
         buttonView.setVisibility(View.VISIBLE);
      }
   }

   private final boolean isFollowUpNeeded() {
      InspectionW inspection = this.getInspection();
      boolean followUpNeeded;
      if (inspection != null && inspection.getLocalStatus() == InspectionW.LocalStatus.FOLLOW_UP_NEEDED) {
         followUpNeeded = true;
      } else {
         followUpNeeded = false;
      }

      return followUpNeeded;
   }

   private final void setAspenStatus() {
      InspectionActivity activity = this.getInspectionActivity();
      if (activity != null) {
         // Nothing happens when getInspectionActivity returns null.
         activity.setSelectedTab(InspectionTab.ASPEN);
      }

   }

   protected abstract void proceedAfterFollowUp();

   private final void onValidateClicked() {
      // An inspection that needs follow-up must be confirmed first; the dialog's answer reaches
      // onDialogResult, which then calls proceedAfterFollowUp.
      if (this.isFollowUpNeeded()) {
         this.showFollowUpWarning();
      } else {
         this.proceedAfterFollowUp();
      }

   }

   private final void showFollowUpWarning() {
      FragmentManager manager = FragmentExtensionsKt.getStore(this);
      if (manager != null) {
         // This fragment is passed as the listener, so the answer arrives in onDialogResult; with
         // no FragmentManager, no dialog appears and validation stops here.
         DialogFactory.build(ConfirmationDialog.TYPE_CONFIRM, "Follow-Up Validation", "You are about to move this inspection out of Follow-Up Needed status. Would you like to proceed?", 1, this, null, null, 48, null).show(manager, "");
      }
   }

   private final void handleSignatureResult(Intent data) {
      // If any piece is missing (input name, image bytes, inspection, or the created signature),
      // handling ends silently and nothing is saved.
      String inputName = data.getStringExtra("com.galsabex.android.input_name");
      if (inputName == null) {
         return;
      }

      byte[] imageData = data.getByteArrayExtra("com.galsabex.android.image_data");
      if (imageData == null) {
         return;
      }

      InspectionW inspection = this.getInspection();
      if (inspection != null) {
         SignatureW signature = inspection.createSignature(inputName);
         if (signature != null) {
            try {
               this.saveSignatureImage(signature, imageData);
               // Called only after the file is written and its hash refreshed; an IOException
               // skips it, is logged and the user is told.
               this.onSignatureSaved(signature, inputName);
            } catch (IOException error) {
               error.printStackTrace();
               this.showErrorToast("Signature could not be saved. Please try again.");
            }
         }
      }
   }

   private final void saveSignatureImage(SignatureW signature, byte[] imageData) throws IOException {
      File imageFile = signature.getFile();
      // Try-with-resources closes the stream before the hash is refreshed, so refreshIntegrityHash
      // runs only after the bytes are written and the file is closed; a write failure throws
      // before that call.
      try (FileOutputStream output = new FileOutputStream(imageFile)) {
         output.write(imageData);
      }
      signature.refreshIntegrityHash();
   }

   protected abstract void onSignatureSaved(SignatureW signature, String inputName);

   /**
    * Does nothing by default; subclasses override it to act on the chosen image ids for the named
    * input.
    */
   protected void onImagesSelected(String inputName, List selectedImageIds) {
   }

   private final void handleImageSelection(Intent data) {
      ImageInputIntents companion = ImageInputChoiceCaptureActivity.Companion;
      // Both the input name and the id list must be present; if either is null, the selection is
      // dropped.
      String inputName = companion.getInputName(data);
      if (inputName == null) {
         return;
      }

      List imageIds = companion.getSelectedImageIds(data);
      if (imageIds == null) {
         return;
      }

      this.onImagesSelected(inputName, imageIds);
   }

   private static final void onCheckInConfirmed(BaseFormFragment this$0, DialogInterface dialog, int which) {
      InspectionW inspection = this$0.getInspection();
      if (inspection != null) {
         // The visit answer is recorded only when an inspection is loaded, but the tab switch and
         // the dismissal happen either way.
         inspection.addVisitAnswer(true);
      }

      this$0.setAspenStatus();
      dialog.cancel();
   }

   private static final void onCheckInDeclined(BaseFormFragment this$0, DialogInterface dialog, int which) {
      // The flag is set before onVisitDeclined runs, so a subclass that calls needsFollowUpPrompt
      // from that hook already gets false.
      this$0.visitDeclined = true;
      InspectionW inspection = this$0.getInspection();
      if (inspection != null) {
         inspection.addVisitAnswer(false);
      }

      this$0.onVisitDeclined();
      dialog.cancel();
   }

   private static final void onValidateButtonClick(BaseFormFragment this$0, View view) {
      this$0.onValidateClicked();
   }

   private static final void onSignatureCaptured(BaseFormFragment this$0, ActivityResult result) {
      Intent data = result.getData();
      // A result with no data is ignored, whatever its code.
      if (data == null) {
         return;
      }

      // The signature screen reports a captured signature with result code 1
      if (result.getResultCode() == 1) {
         this$0.handleSignatureResult(data);
      }

   }

   private static final void onImageChooserResult(BaseFormFragment this$0, ActivityResult result) {
      Intent data = result.getData();
      if (data == null) {
         return;
      }

      // Cancelled or other results are ignored.
      if (result.getResultCode() == Activity.RESULT_OK) {
         this$0.handleImageSelection(data);
      }

   }
}
