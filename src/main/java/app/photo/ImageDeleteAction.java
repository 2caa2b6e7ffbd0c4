/*
 * Callback taking a Boolean result: it deletes a photo's file and, when the result is true,
 * refreshes the image's integrity hash and notifies the owning PhotoCapture.
 */
package app.photo;

import com.galsabex.android.model.activerecord.InspectionImageW;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ImageDeleteAction extends Lambda implements Function1 {
  final PhotoCapture owner;
  final File file;
  final InspectionImageW image;

  ImageDeleteAction(File file, InspectionImageW inspectionImageW, PhotoCapture formView) {
    super(1);

    this.file = file;
    this.image = inspectionImageW;
    this.owner = formView;
  }

  public final void onDeleteConfirmed(boolean confirmed) {
    // The file is deleted on both outcomes; only true also refreshes the hash and fires the
    // owner's photo-added callback.
    AppUtils.INSTANCE.deleteRecursively(this.file);
    if (confirmed) {
      this.image.refreshIntegrityHash();
      PhotoCapture.getOnPhotoAdded(this.owner).invoke();
    }
  }

  @Override
  public Object invoke(Object booleanValue) {
    // The cast unboxes the argument, so a null or non-Boolean value throws.
    this.onDeleteConfirmed((Boolean) booleanValue);
    return Unit.INSTANCE;
  }
}
