/*
 * Loads one inspection for display and keeps the image label the user has picked. loadInspection
 * opens a database connection and looks the inspection up by id. It then publishes the
 * inspection's grouped labels, together with the ids of labels still needing photos, to
 * summaryLiveData. The picked label is stored and read back through setImageLabel and
 * getImageLabel.
 */
package app.inspection4;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionW;

import java.util.Collection;

import org.kroz.activerecord.a_2;

import app.inspections.store.AppFileLocator;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionViewModel extends ViewModel {
    private final MutableLiveData summaryLiveData = new MutableLiveData();
    private final MutableLiveData labelLiveData = new MutableLiveData();
    private long inspectionId;
    private ImageLabelW imageLabel;

    public final MutableLiveData getSummaryLiveData() {
        return this.summaryLiveData;
    }

    public final ImageLabelW getImageLabel() {
        return this.imageLabel;
    }

    public final MutableLiveData getLabelLiveData() {
        return this.labelLiveData;
    }

    public final void loadInspection(Context context, long id) {
        a_2 open;
        InspectionW inspection;
        Intrinsics.checkNotNullParameter(context, "context");
        // inspectionId starts at 0, so a call for the id already loaded returns at once, and so
        // does a call for id 0.
        if (this.inspectionId == id) {
            return;
        }
        open = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);

        DaoProviderActiveRecord daoProviderActiveRecord = new DaoProviderActiveRecord(open);
        AppFileLocator appFileLocator = new AppFileLocator(context);
        inspection = InspectionW.Companion.findById(id, daoProviderActiveRecord, appFileLocator);
        if (inspection == null) {
            return;
        }
        // The id is recorded only after a successful lookup, so an id that is not found leaves the
        // earlier result in place and a later call tries again.
        this.inspectionId = id;
        // The label list gets a leading null entry before the group's labels, for example labels
        // [A, B] become [null, A, B]. The ids needing photos become a set.
        this.summaryLiveData.setValue(new LabelsResult(CollectionsKt.plus((Collection) CollectionsKt.listOf((Object) null), (Iterable) inspection.getLabelsForGroup()), CollectionsKt.toSet((Iterable) inspection.getLabelIdsNeedingPhotos())));
    }

    public final void setImageLabel(ImageLabelW imageLabelW) {
        this.imageLabel = imageLabelW;
    }
}
