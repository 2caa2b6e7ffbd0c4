/*
 * RecyclerView adapter driven by a map from model class to view holder class. The order of the
 * map's values fixes the view type numbers. getItemViewType looks up a model's exact class and
 * returns the index of its holder class, and onCreateViewHolder turns that index back into a class
 * and builds it by reflection with a ViewGroup constructor. Holders that implement CellBinder are
 * bound to their model, and other holders get no binding. Each edit stores a new models list and
 * sends the matching notify call.
 */
package app.labels;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.cells.CellBinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class ModelListAdapter extends RecyclerView.Adapter {
   private List models;
   private final Map modelToViewHolder;
   private final List viewHolderClasses;

   public ModelListAdapter(List models, Map modelToViewHolderMap) {
      super();
      Intrinsics.checkNotNullParameter(models, "models");
      Intrinsics.checkNotNullParameter(modelToViewHolderMap, "modelToViewHolderMap");
      // Copies are taken, so later changes to the caller's list or map do not reach the adapter.
      // The class list and the map share the same values, which keeps the view type indices
      // consistent.
      this.models = new ArrayList((Collection)models);
      this.modelToViewHolder = new HashMap(modelToViewHolderMap);
      this.viewHolderClasses = new ArrayList(modelToViewHolderMap.values());
   }

   public final List getModels() {
      return this.models;
   }

   public final void refreshModel(Object model) {
      Intrinsics.checkNotNullParameter(model, "model");
      // indexOf compares with equals, so the first equal model is refreshed, and a model that is
      // not present does nothing.
      int index = this.models.indexOf(model);
      if (index != -1) {
         // Rebinds the model's row; models itself is not changed here.
         this.notifyItemChanged(index);
      }

   }

   public final void removeRange(int start, int count) {
      // Builds a new list without positions start to start+count-1. With five models,
      // removeRange(1, 2) keeps models 0, 3 and 4 and notifies removal of positions 1 and 2.
      // subList throws if the range runs past the list.
      Collection remaining = (Collection)CollectionsKt.plus((Collection)this.models.subList(0, start), (Iterable)this.models.subList(start + count, this.models.size()));
      this.models = (List)remaining;
      this.notifyItemRangeRemoved(start, count);
   }

   public final void replaceModels(List newModels, int index) {
      Intrinsics.checkNotNullParameter(newModels, "newModels");
      // Inserts newModels before the model at index, and no existing model is removed. With [a, b,
      // c], replaceModels([x, y], 1) gives [a, x, y, b, c] and notifies insertion at positions 1
      // and 2.
      Collection head = (Collection)CollectionsKt.plus((Collection)this.models.subList(0, index), (Iterable)newModels);
      List current = this.models;
      this.models = CollectionsKt.plus(head, (Iterable)current.subList(index, current.size()));
      this.notifyItemRangeInserted(index, newModels.size());
   }

   public final void setModels(List newModels) {
      Intrinsics.checkNotNullParameter(newModels, "newModels");
      // Passing the current size as the index keeps every current model and appends the new ones
      // after them.
      this.replaceModels(newModels, this.models.size());
   }

   public final void updateModels(List models) {
      Intrinsics.checkNotNullParameter(models, "models");
      // Takes a copy and notifies a full refresh, while the other edits notify only the range that
      // changed.
      this.models = CollectionsKt.toList((Iterable)models);
      this.notifyDataSetChanged();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // viewType is an index produced by getItemViewType below.
      Class viewHolderClass = (Class)this.viewHolderClasses.get(viewType);

      try {
         // Each holder class needs a constructor whose single parameter is a ViewGroup. Any
         // failure here becomes a RuntimeException naming the class.
         Object instance = viewHolderClass.getDeclaredConstructor(ViewGroup.class).newInstance(parent);
         Intrinsics.checkNotNullExpressionValue(instance, "viewHolderClass.getDecla…     .newInstance(parent)");
         RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder)instance;
         return holder;
      } catch (Exception e) {
         e.printStackTrace();
         throw new RuntimeException("Unable to instantiate " + viewHolderClass.getSimpleName());
      }
   }

   @Override
   public int getItemCount() {
      return this.models.size();
   }

   @Override
   public int getItemViewType(int position) {
      Map map = this.modelToViewHolder;
      // The lookup uses the model's exact class, so a subclass of a mapped model class has no
      // entry and throws.
      Class modelClass = this.models.get(position).getClass();
      Class viewHolderClass = (Class)map.get(modelClass);
      if (viewHolderClass == null) {
         throw new RuntimeException("No view holder for model " + modelClass.getCanonicalName());
      } else {
         return this.viewHolderClasses.indexOf(viewHolderClass);
      }
   }

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      CellBinder binder;
      // A holder that does not implement CellBinder is left unbound.
      if (holder instanceof CellBinder) {
         binder = (CellBinder)holder;
      } else {
         binder = null;
      }

      if (binder != null) {
         binder.bind(this.models.get(position));
      }

   }
}
