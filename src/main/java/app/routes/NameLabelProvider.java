/*
 * A zero-argument function that looks up the nameLabel TextView inside the given holder's item
 * view. RouteViewHolder wraps it in a lazy, so the lookup runs once, on first use.
 */
package app.routes;

import android.widget.TextView;

import com.galsabex.android.R;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NameLabelProvider extends Lambda implements Function0 {
  final RouteViewHolder holder;

  NameLabelProvider(RouteViewHolder holder) {
    super(0);
    this.holder = holder;
  }

  @Override
  public final TextView invoke() {
    return (TextView) holder.itemView.findViewById(R.id.nameLabel);
  }
}
