/*
 * Shows one crew member in a list row and reports taps on it. The row's thumbnail, name, vendor
 * and check box views are each found lazily on first use, through the four lookup helpers. bind
 * stores the member and fills the views. The click handlers installed in the constructor read that
 * stored member at tap time and pass it to the listener set by setListener.
 */
package app.crew;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.cells.CellBinder;
import app.labels.BaseViewHolder;

import com.galsabex.android.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class CrewMemberViewHolder extends BaseViewHolder implements CellBinder {
  private CrewMemberListener listener;
  private CrewMember crewMember;
  private final Lazy thumbnailImageView$delegate = LazyKt.lazy(new ThumbnailLookup(this));
  private final Lazy nameLabel$delegate = LazyKt.lazy(new NameLabelLookup(this));
  private final Lazy vendorLabel$delegate = LazyKt.lazy(new VendorLabelLookup(this));
  private final Lazy checkbox$delegate = LazyKt.lazy(new CheckBoxLookup(this));

  public CrewMemberViewHolder(ViewGroup parent) {
    super(parent, R.layout.aspen_grove_crew_member_cell);
    Intrinsics.checkNotNullParameter(parent, "parent");
    CrewMemberViewHolder holder = this;

    // Handlers are set once per holder and read crewMember when they fire, so a rebound holder
    // reports its current member.
    this.itemView.setOnClickListener((v) -> {
      onItemClick(holder, v);
    });

    this.itemView.setOnLongClickListener((v) -> {
      return onItemLongClick(holder, v);
    });
  }

  private static final void onItemClick(CrewMemberViewHolder holder, View v) {
    Intrinsics.checkNotNullParameter(holder, "this$0");
    CrewMember member = holder.crewMember;
    if (member == null) return;
    CrewMemberListener listener = holder.listener;
    if (listener != null) {
      listener.onCrewMemberClick(member);
    }
  }

  /**
   * Returns false, leaving the long press unconsumed, when no member is bound or no listener is
   * set; otherwise it returns the listener's answer.
   */
  private static final boolean onItemLongClick(CrewMemberViewHolder holder, View v) {
    Intrinsics.checkNotNullParameter(holder, "this$0");
    CrewMember member = holder.crewMember;
    if (member == null) return false;
    CrewMemberListener listener = holder.listener;
    if (listener != null) {
      return listener.onCrewMemberLongClick(member);
    }
    return false;
  }

  /**
   * A null or undecodable thumbnail gives a null bitmap, which clears any image left from a
   * previously bound member.
   */
  private final void bindMember(CrewMember member) {
    Bitmap bitmap = null;
    if (member.getThumbnail() != null) {
      bitmap = BitmapFactory.decodeByteArray(member.getThumbnail(), 0, member.getThumbnail().length);
    }

    getThumbnailImageView().setImageBitmap(bitmap);
    getNameLabel().setText(member.getName());
    getVendorLabel().setText(member.getVendor());
    getCheckbox().setChecked(member.isCheckedIn());
  }

  /**
   * Each getter reads its lazy delegate; the first read runs the lookup, and later reads reuse the
   * view it found.
   */
  private final CheckBox getCheckbox() {
    Object value = this.checkbox$delegate.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-checkbox>(...)");
    return (CheckBox) value;
  }

  private final TextView getNameLabel() {
    Object value = this.nameLabel$delegate.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-nameLabel>(...)");
    return (TextView) value;
  }

  private final ImageView getThumbnailImageView() {
    Object value = this.thumbnailImageView$delegate.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-thumbnailImageView>(...)");
    return (ImageView) value;
  }

  private final TextView getVendorLabel() {
    Object value = this.vendorLabel$delegate.getValue();
    Intrinsics.checkNotNullExpressionValue(value, "<get-vendorLabel>(...)");
    return (TextView) value;
  }

  public final void setListener(CrewMemberListener crewMemberListener) {
    this.listener = crewMemberListener;
  }

  @Override
  public void bind(Object model) {
    Intrinsics.checkNotNullParameter(model, "model");
    // Anything that is not a CrewMember clears the stored member, so taps are ignored, but the
    // views keep showing the old content.
    CrewMember member = model instanceof CrewMember ? (CrewMember) model : null;
    this.crewMember = member;
    if (member != null) {
      this.bindMember(member);
    }

  }
}
