package app.camera;

import android.content.Context;
import android.content.Intent;

import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.screens.lorvedex.LorveDexActivity;

import kotlin.jvm.internal.Intrinsics;

public final class LorveDexIntentFactory {
    /**
     * The inspection id is sent under the key "inspection_id", so the receiving activity must
     * read it under that key.
     */
    public final Intent createIntent(Context context, InspectionW inspection, int[] missingLabelIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        Intrinsics.checkNotNullParameter(missingLabelIds, "missingLabelIds");
        Intent intent = new Intent(context, (Class<?>) LorveDexActivity.class);
        intent.putExtra("inspection_id", inspection.getInspectionId());
        intent.putExtra("missing_label_ids", missingLabelIds);
        return intent;
    }
}
