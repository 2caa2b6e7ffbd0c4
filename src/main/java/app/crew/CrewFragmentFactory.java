package app.crew;

import android.os.Bundle;

import com.galsabex.android.model.activerecord.InspectionW;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Builds the crew tab fragment. The inspection is handed over only as its id, stored under
 * "inspection_id" in the arguments.
 */
public final class CrewFragmentFactory {
  private CrewFragmentFactory() {
  }

  public /* synthetic */ CrewFragmentFactory(DefaultConstructorMarker constructorMarker) {
    this();
  }

  public final ObviLixCrewFragment newInstance(InspectionW inspectionW) {
    Intrinsics.checkNotNullParameter(inspectionW, "inspection");

    ObviLixCrewFragment crewFragment = new ObviLixCrewFragment();
    Bundle args = new Bundle();
    // getInspectionId reads this key back and gets 0 if the arguments are missing, so the key
    // strings must stay identical.
    args.putLong("inspection_id", inspectionW.getInspectionId());
    crewFragment.setArguments(args);
    return crewFragment;
  }
}
