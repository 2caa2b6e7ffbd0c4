package app.labels;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.h2_2;

public class BaseViewHolder extends h2_2 {
   public static final LayoutResourceInflater Companion = new LayoutResourceInflater(null);

   /**
    * Inflates layoutId into parent before the parent check runs.
    */
   public BaseViewHolder(ViewGroup parent, int layoutId) {
      super(LayoutResourceInflater.inflate(Companion, parent, layoutId));
      u6.n_2.f(parent, "parent");
   }

   public final Context getContext() {
      Context context = this.m.getContext();
      u6.n_2.e(context, "itemView.context");
      return context;
   }
}
