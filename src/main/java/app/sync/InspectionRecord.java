package app.sync;

import org.jetbrains.annotations.Nullable;

/**
 * A timestamp plus an optional sequence number that may be null.
 */
public interface InspectionRecord
{
  long getTimestamp();

  @Nullable
  Integer getSequence();
}
