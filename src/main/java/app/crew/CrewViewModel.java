package app.crew;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.ObviLixBuddyW;

import app.inspections.store.FileLocator;
import database.dao.AppDatabase;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the crew tab's inspection and the buddy whose check-in or delete dialog is open.
 */
public final class CrewViewModel extends ViewModel {
  private final MutableLiveData<InspectionW> inspection = new MutableLiveData<>();
  private ObviLixBuddyW selectedBuddy;

  public final MutableLiveData<InspectionW> getInspection() {
    return this.inspection;
  }

  public final ObviLixBuddyW getSelectedBuddy() {
    return this.selectedBuddy;
  }

  public final void setSelectedBuddy(ObviLixBuddyW buddy) {
    this.selectedBuddy = buddy;
  }

  /**
   * Loads the inspection once per view model; an unknown id leaves the data empty.
   */
  public final void initialize(Bundle savedInstanceState, AppDatabase daoProvider, FileLocator fileProvider, long inspectionId) {
    Intrinsics.checkNotNullParameter(daoProvider, "daoProvider");
    Intrinsics.checkNotNullParameter(fileProvider, "fileProvider");
    if (this.inspection.getValue() == null) {
      InspectionW loaded = InspectionW.findById(inspectionId, daoProvider, fileProvider);
      if (loaded != null) {
        this.inspection.setValue(loaded);
      }
    }
  }
}
