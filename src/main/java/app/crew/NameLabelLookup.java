/*
 * Finds the name label of a crew member row by id in the view holder's item view. It runs once,
 * when the holder's lazy value is first read.
 */
package app.crew;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NameLabelLookup extends Lambda implements Function0 {
  final CrewMemberViewHolder viewHolder;

  NameLabelLookup(CrewMemberViewHolder crewMemberViewHolder) {
    super(0);
    this.viewHolder = crewMemberViewHolder;
  }

  @Override
  public final TextView invoke() {
    return viewHolder.itemView.findViewById(R.id.nameLabel);
  }
}
