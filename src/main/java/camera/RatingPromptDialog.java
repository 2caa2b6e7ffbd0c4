/*
 * Builds a dialog fragment that the user cannot cancel, offering three buttons. Each button's
 * handler cancels the dialog, then fetches the PhotoListener from getRef and, when it is non-null,
 * passes this fragment to one callback: the positive button to onPhotoError, the neutral one to
 * onPhotoDiscarded and the negative one to onPhotoSaved.
 */
package camera;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import app.fragments.WeakRefFragment;
import app.photo.PhotoListener;
import kotlin.jvm.internal.Intrinsics;

public final class RatingPromptDialog extends WeakRefFragment
{
    private static final void onRatingPositive(RatingPromptDialog ratingDialog, DialogInterface dialogInterface, int which)
    {
        Intrinsics.checkNotNullParameter(ratingDialog,"this$0");
        // The dialog is cancelled before the callback, so it is already closing when the listener
        // acts.
        dialogInterface.cancel();

        PhotoListener listener = (PhotoListener) ratingDialog.getRef();

        // A null from getRef skips the callback, so an absent listener is not an error.
        if (listener != null) {
            listener.onPhotoError(ratingDialog);
        }
    }

    private static final void onRatingNeedsImprovement(RatingPromptDialog ratingDialog, DialogInterface dialogInterface, int which)
    {
        Intrinsics.checkNotNullParameter(ratingDialog,"this$0");
        dialogInterface.cancel();

        PhotoListener listener = (PhotoListener) ratingDialog.getRef();

        if (listener != null) {
            listener.onPhotoDiscarded(ratingDialog);
        }
    }

    private static final void onRatingNotNow(RatingPromptDialog ratingDialog, DialogInterface dialogInterface, int which)
    {
        Intrinsics.checkNotNullParameter(ratingDialog,"this$0");
        dialogInterface.cancel();

        PhotoListener listener = (PhotoListener) ratingDialog.getRef();

        if (listener != null) {
            listener.onPhotoSaved(ratingDialog);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Back presses and taps outside do nothing, leaving the three buttons as the user's way
        // out.
        setCancelable(false);

        RatingPromptDialog ratingDialog = this;
        AlertDialog alertDialog = new AlertDialog.Builder(requireContext())
            .setTitle("Do You Like The App?")
            .setMessage("If you have any comments about the app, we would like to hear from you! Would you like to provide feedback?")
            .setPositiveButton("Yes, I'll rate it 5 stars!", (dialogInterface, which) -> onRatingPositive(ratingDialog,dialogInterface,which))
            .setNeutralButton("Needs improvement!", (dialogInterface, which) -> onRatingNeedsImprovement(ratingDialog,dialogInterface,which))
            .setNegativeButton("Not now", (dialogInterface, which) -> onRatingNotNow(ratingDialog,dialogInterface,which))
            .create();

        // Fails with this label if create returned null.
        Intrinsics.checkNotNullExpressionValue(alertDialog,"Builder(requireContext()\u2026  }\n            .create()");

        return alertDialog;
    }
}
