/*
 * Immutable pair of an inspection and one of its pending forms. Both are checked for null when
 * built, so the getters never return null. XmlFormPostAction reads both to build a form URL.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class InspectionFormData
{
  @NotNull
  private final InspectionRecord inspection;
  @NotNull
  private final PendingFormData form;

  @NotNull
  public final PendingFormData getForm()
  {
    return this.form;
  }

  @NotNull
  public final InspectionRecord getInspection()
  {
    return this.inspection;
  }

  public InspectionFormData(@NotNull InspectionRecord inspection, @NotNull PendingFormData form)
  {
    Intrinsics.checkNotNullParameter(inspection, "inspection");
    Intrinsics.checkNotNullParameter(form, "form");
    this.inspection = inspection;
    this.form = form;
  }
}
