/*
 * Base RecyclerView row for form elements. It holds a ColorProvider and an untyped model. setModel
 * stores the model and then calls the subclass's bindModel, so every model change redraws the row.
 * The row reaches its page by treating the item view's direct parent as a FormPageView, which
 * supplies the page delegate and the focus-clearing used by refreshPage.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Unit;

public abstract class FormElementViewHolder extends RecyclerView.ViewHolder {
   public static final DimensionResolver Companion = new DimensionResolver(null);
   private final ColorProvider colorProvider;
   private Object model;

   public FormElementViewHolder(View itemView, ColorProvider colorProvider) {
      super(itemView);
      this.colorProvider = colorProvider;
      // Starts as Unit, so getModel returns a non-null value before the first setModel.
      this.model = Unit.INSTANCE;
   }

   private final FormPageView findPageView() {
      ViewParent parent = this.itemView.getParent();
      // Null when the row is detached or has another parent. getPageDelegate then returns null and
      // refreshPage does nothing.
      return parent instanceof FormPageView ? (FormPageView)parent : null;
   }

   public final ColorProvider getColorProvider() {
      return this.colorProvider;
   }

   public final Context getContext() {
      Context context = this.itemView.getContext();
      return context;
   }

   public final FormPageListener getPageDelegate() {
      FormPageView pageView = this.findPageView();
      return pageView != null ? pageView.getDelegate() : null;
   }

   public final Object getModel() {
      return this.model;
   }

   public final float resolveDimen(int resId) {
      return Companion.resolveDimensionPixels(this.getContext(), resId);
   }

   public abstract void bindModel();

   public final void refreshPage() {
      FormPageView pageView = this.findPageView();
      if (pageView != null) {
         pageView.clearFocusAndHideKeyboard();
      }
   }

   public final void setModel(Object value) {
      this.model = value;
      this.bindModel();
   }
}
