/*
 * Binds CrewMember models to CrewMemberViewHolder rows through the base adapter's one-entry class
 * map, and hands the current listener to each holder as it is created.
 */
package app.crew;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.labels.ModelListAdapter;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Crew rows; holders created after setListener report their taps to that listener.
 */
public final class CrewMemberAdapter extends ModelListAdapter {
  private CrewMemberListener listener;

  public CrewMemberAdapter(List models) {
    super(models, Collections.singletonMap(CrewMember.class, CrewMemberViewHolder.class));
  }

  public final void setListener(CrewMemberListener listener) {
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
    ((CrewMemberViewHolder) holder).setListener(this.listener);
    return holder;
  }
}
