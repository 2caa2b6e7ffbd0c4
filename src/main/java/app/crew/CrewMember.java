/*
 * Wraps a contact as one crew row: name, vendor and thumbnail are read from the contact on every
 * call, while the buddy id and the check-in flag live on the row. Only the flag can change after
 * construction.
 */
package app.crew;

import com.galsabex.android.model.activerecord.ObviLixContactW;

import kotlin.jvm.internal.Intrinsics;

/**
 * One crew row: a buddy (by id) or, with a null id, the inspector.
 */
public final class CrewMember {
  private final Long buddyId;
  private final ObviLixContactW contact;
  private boolean checkedIn;

  /**
   * The contact must be non-null; the buddy id may be null for the inspector's row.
   */
  public CrewMember(Long buddyId, ObviLixContactW contact, boolean checkedIn) {
    Intrinsics.checkNotNullParameter(contact, "contact");
    this.buddyId = buddyId;
    this.contact = contact;
    this.checkedIn = checkedIn;
  }

  public final Long getBuddyId() {
    return this.buddyId;
  }

  public final String getName() {
    return this.contact.getFullName();
  }

  public final String getVendor() {
    return this.contact.getVendor();
  }

  public final byte[] getThumbnail() {
    return this.contact.getThumbnailData();
  }

  public final boolean isCheckedIn() {
    return this.checkedIn;
  }

  public final void setCheckedIn(boolean checkedIn) {
    this.checkedIn = checkedIn;
  }
}
