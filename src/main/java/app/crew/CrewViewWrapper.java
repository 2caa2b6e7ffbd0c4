/*
 * Inflates the crew tab layout once and keeps its root view and a CrewMemberAdapter over
 * CrewMember models. Button taps and row taps all go to the one CrewActionListener given to
 * registerListener, which also hands it to the adapter. The other methods either show or hide
 * message views by id, or edit the adapter's model list by marking rows checked in, removing a
 * buddy or replacing every row.
 */
package app.crew;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.fragments.ViewFragment;

import com.galsabex.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * The crew tab's views: warnings, the visit banner with its check-in button, the crew list and the
 * add-visitor button.
 */
public final class CrewViewWrapper extends ViewFragment {
  private final View rootView;
  private final CrewMemberAdapter adapter;
  private CrewActionListener listener;

  public CrewViewWrapper(LayoutInflater inflater, Resources resources, ViewGroup container) {
    Intrinsics.checkNotNullParameter(inflater, "inflater");
    // Passing false for attachToRoot means the container only supplies layout parameters; the
    // caller attaches rootView itself.
    this.rootView = inflater.inflate(R.layout.aspen_grove_crew_tab, container, false);
    this.adapter = new CrewMemberAdapter(new ArrayList());
    RecyclerView list = (RecyclerView) findView(R.id.crewList);
    list.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
    list.setAdapter(this.adapter);
    // Taps made before registerListener is called are ignored, because the listener is still null
    // then.
    findView(R.id.checkInButton).setOnClickListener(v -> {
      if (listener != null) {
        listener.onCheckInClicked();
      }
    });
    findView(R.id.addVisitorButton).setOnClickListener(v -> {
      if (listener != null) {
        listener.onSearchClicked();
      }
    });
  }

  @Override
  public View getRootView() {
    return this.rootView;
  }

  public final void registerListener(CrewActionListener listener) {
    this.listener = listener;
    // The adapter copies the listener into holders only as it creates them, so existing rows keep
    // the listener they were built with.
    this.adapter.setListener(listener);
  }

  public final void setCrewMembers(List members) {
    Intrinsics.checkNotNullParameter(members, "members");
    this.adapter.updateModels(members);
  }

  /**
   * A null id is the inspector's own row.
   */
  public final void markCheckedIn(Long buddyId) {
    // Every row whose id equals buddyId is updated, and Objects.equals lets a null id match, so
    // markCheckedIn(null) flags only the rows with no buddy id. The cast assumes every model is a
    // CrewMember.
    for (Object model : this.adapter.getModels()) {
      CrewMember member = (CrewMember) model;
      if (Objects.equals(member.getBuddyId(), buddyId)) {
        member.setCheckedIn(true);
        this.adapter.refreshModel(member);
      }
    }
  }

  public final void removeCrewMember(long buddyId) {
    List remaining = new ArrayList();
    for (Object model : this.adapter.getModels()) {
      Long id = ((CrewMember) model).getBuddyId();
      // Rows with a null id are always kept; every other row is kept unless its id unboxes to
      // buddyId, so removeCrewMember(5) drops every row with id 5.
      if (id == null || id != buddyId) {
        remaining.add(model);
      }
    }
    this.adapter.updateModels(remaining);
  }

  public final void showVisitMessage(String message, boolean canCheckIn) {
    ((TextView) findView(R.id.visitMessageLabel)).setText(message);
    // With canCheckIn false, the banner still shows but its check-in button is disabled.
    findView(R.id.checkInButton).setEnabled(canCheckIn);
    findView(R.id.visitMessageBox).setVisibility(View.VISIBLE);
  }

  public final void hideVisitMessage() {
    findView(R.id.visitMessageBox).setVisibility(View.GONE);
  }

  public final void showLocationDisabledMessage() {
    findView(R.id.locationDisabledMessage).setVisibility(View.VISIBLE);
  }

  public final void hideLocationDisabledMessage() {
    findView(R.id.locationDisabledMessage).setVisibility(View.GONE);
  }

  public final void showWaitingForLocation() {
    findView(R.id.waitingForLocationMessage).setVisibility(View.VISIBLE);
  }

  public final void hideWaitingForLocation() {
    findView(R.id.waitingForLocationMessage).setVisibility(View.GONE);
  }

  public final void showMissingAbcNumberWarning() {
    findView(R.id.missingAbcNumberWarning).setVisibility(View.VISIBLE);
  }

  public final void showOutsideWindowWarning() {
    findView(R.id.outsideWindowWarning).setVisibility(View.VISIBLE);
  }

  /**
   * decodeFile reads the whole image on the calling thread; if the file cannot be decoded it
   * returns null, and the view is still made visible.
   */
  public final void showVerifiedPhoto(File photo) {
    ImageView view = (ImageView) findView(R.id.verifiedPhotoView);
    view.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
    view.setVisibility(View.VISIBLE);
  }
}
