/*
 * Immutable holder tying one pending form to an inspection and to the id of the event it belongs
 * to.
 */
package app.sync;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class EventForm
{
  @NotNull
  private final InspectionRecord inspection;
  @NotNull
  private final String eventId;
  @NotNull
  private final PendingFormData form;

  @NotNull
  public final String getEventId()
  {
    return this.eventId;
  }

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

  /**
   * Each argument is checked for null on entry, so a null fails here, naming the parameter,
   * instead of later in a getter.
   */
  public EventForm(@NotNull InspectionRecord inspection, @NotNull String eventId, @NotNull PendingFormData form)
  {
    Intrinsics.checkNotNullParameter(inspection, "inspection");
    Intrinsics.checkNotNullParameter(eventId, "eventId");
    Intrinsics.checkNotNullParameter(form, "form");
    this.inspection = inspection;
    this.eventId = eventId;
    this.form = form;
  }
}
