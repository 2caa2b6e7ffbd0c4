/*
 * A recycler adapter that picks a cell class for each item from the item's model class and builds
 * cells by reflection. The constructor's map is copied, and its values, in iteration order, become
 * a list whose index is the view type. getItemViewType goes from position to model class to cell
 * class to index, and onCreateViewHolder turns the index back into the class and calls its
 * ViewGroup constructor. Binding passes the model to cells that implement CellBinder.
 */
package app.cells;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class FlexibleRecyclerViewAdapter extends RecyclerView.Adapter {

    private final List viewHolderClasses;
    /**
     * Keyed by exact model class, so a subclass of a registered model class finds no entry and
     * getItemViewType throws.
     */
    private final Map viewHolderByModel;
    private DataSource dataSource;

    public FlexibleRecyclerViewAdapter(Map viewHolderByModel) {
        super();
        Intrinsics.checkNotNullParameter(viewHolderByModel, "modelToViewHolderMap");

        this.viewHolderByModel = new HashMap(viewHolderByModel);
        // If two model classes share a cell class, that class appears twice here. indexOf returns
        // the first copy, so both models get the same view type.
        this.viewHolderClasses = new ArrayList(viewHolderByModel.values());
    }

    @SuppressLint({ "NotifyDataSetChanged" })
    public final void setDataSource(DataSource dataSource) {
        // Replacing the source refreshes the whole list, since no finer change is reported.
        this.dataSource = dataSource;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        DataSource dataSource = this.dataSource;
        return dataSource != null ? dataSource.getItemCount() : 0;
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public int getItemViewType(int position) {
        DataSource dataSource = this.dataSource;
        if (dataSource == null) {
            // With no data source getItemCount is 0, so RecyclerView asks for no view types, and
            // -1 comes back only on a direct call.
            return -1;
        } else {
            // the view type is the index of the view holder class registered for the model's class
            Class modelClass = dataSource.getModel(position).getClass();
            Class viewHolderClass = (Class) this.viewHolderByModel.get(modelClass);
            if (viewHolderClass == null) {
                throw new RuntimeException("No view holder for model " + modelClass.getCanonicalName());
            } else {
                return this.viewHolderClasses.indexOf(viewHolderClass);
            }
        }
    }

    @Override
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        DataSource dataSource = this.dataSource;
        if (dataSource == null) {
            return;
        } else {
            CellBinder binder;
            if (holder instanceof CellBinder) {
                binder = (CellBinder) holder;
            } else {
                binder = null;
            }
            if (binder != null) {
                binder.bind(dataSource.getModel(position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType must be an index from getItemViewType. A value of -1 or one out of range throws
        // IndexOutOfBoundsException.
        Class viewHolderClass = (Class) this.viewHolderClasses.get(viewType);

        Object newInstanceObj = null;
        try {
            // Each cell class needs a declared constructor taking exactly one ViewGroup, as
            // ButtonCell and the other cells here have. Any reflection failure is printed and
            // rethrown as a RuntimeException naming the class.
            Constructor constructor = viewHolderClass.getDeclaredConstructor(ViewGroup.class);
            newInstanceObj = constructor.newInstance(parent);
            Intrinsics.checkNotNullExpressionValue(newInstanceObj, "viewHolderClass.getDecla\u2026     .newInstance(parent)");

        } catch (Exception exception) {
            exception.printStackTrace();
            throw new RuntimeException("FlexibleRecyclerViewAdapter is unable to instantiate view holder "
                    + viewHolderClass.getCanonicalName());
        }

        return (RecyclerView.ViewHolder) newInstanceObj;
    }
}
