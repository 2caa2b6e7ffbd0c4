/*
 * Finds the check box of a crew member row by id in the view holder's item view. It runs once,
 * when the holder's lazy value is first read.
 */
package app.crew;

import android.widget.CheckBox;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CheckBoxLookup extends Lambda implements Function0 {
  final CrewMemberViewHolder viewHolder;

  CheckBoxLookup(CrewMemberViewHolder crewMemberViewHolder) {
    super(0);
    this.viewHolder = crewMemberViewHolder;
  }

  @Override
  public final CheckBox invoke() {
    return viewHolder.itemView.findViewById(R.id.checkbox);
  }
}
