package app.sync;

import org.jetbrains.annotations.Nullable;

/**
 * An inspection's id plus its inspector's company id, which may be null.
 */
public interface InspectionRecord
{
  long getInspectionId();

  @Nullable
  Integer getCompanyId();
}
