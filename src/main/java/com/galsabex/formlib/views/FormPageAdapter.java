/*
 * Flattens a FormPage into RecyclerView rows. Each visible descendant whose exact class
 * HolderFactory knows becomes a row, and each group of rows is preceded by a Title header built
 * from its parent's inherited content. HolderFactory turns each row's class into a view type, and
 * that type into a holder. The adapter tracks the holders that are currently bound, so
 * releaseHolders can call bindModel on each of them. It also reports the positions of fields that
 * are not yet satisfied.
 */
package com.galsabex.formlib.views;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.form2.BaseFormField;

import kotlin.collections.CollectionsKt;

import app.form.model.BaseElement;
import app.form.model.ContainerElement;
import app.form.model.FormPage;
import app.form.model.Title;

public final class FormPageAdapter extends RecyclerView.Adapter<FormElementViewHolder> {

    private final FormPage formPage;
    private final HolderFactory holderFactory;
    /**
     * Holds a mix of Title headers and element rows. Only the constructor and rebuildItems assign
     * it, each time replacing the whole list.
     */
    private List<Object> items;

    /**
     * Holders are added on bind and removed on recycle.
     */
    private final HashSet<FormElementViewHolder> boundHolders;

    public FormPageAdapter(Context context, FormPage formPage, ColorProvider colorProvider, ImageProvider imageProvider) {
        super();
        this.formPage = formPage;
        items = CollectionsKt.emptyList();
        holderFactory = new HolderFactory(context, colorProvider, imageProvider);
        boundHolders = new HashSet<>();
        rebuildItems();
    }

    /**
     * Returns the position of the first unsatisfied BaseFormField, counting header rows. Returns
     * null when every field is satisfied or the list is empty.
     */
    public final Integer findFirstUnansweredIndex()
    {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            Object item = items.get(i);
            if ( item instanceof BaseFormField && ! ((BaseFormField) item).isSatisfied() ) {
                return i;
            }
        }
        return null;
    }

    public final List<Integer> getUnansweredIndices()
    {
        List<Integer> indices = new ArrayList<>();
        for (Integer i : CollectionsKt.getIndices(items)) {
            Object element = items.get(i);
            BaseFormField field = element instanceof BaseFormField ? (BaseFormField) element : null;
            if ( field != null && ! field.isSatisfied() ) {
                indices.add(i);
            }
        }
        return indices;
    }

    @Override
    public void onBindViewHolder(FormElementViewHolder holder, int position) {
        holder.setModel(items.get(position));
        boundHolders.add(holder);
    }

    @Override
    public FormElementViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return holderFactory.createHolder(viewType);
    }

    @Override
    public void onViewRecycled(FormElementViewHolder holder) {
        boundHolders.remove(holder);
        super.onViewRecycled(holder);
    }

    public final void releaseHolders() {
        // Iterates a copy so the loop stays valid even if bindModel changes the set.
        List<FormElementViewHolder> holders = new ArrayList<>(boundHolders);
        for (FormElementViewHolder holder : holders) {
            holder.bindModel();
        }
    }

    public final void rebuildItems() {
        List<Object> sections = new ArrayList<>();
        Title currentSection = null;
        for (BaseElement item : (List<BaseElement>) formPage.getAllDescendants()) {
            if ( item.isHiddenInTree() ) {
                continue;
            }
            Class<?> itemClass = item.getClass();
            int type = holderFactory.getViewType(itemClass);
            if (type != -1) {
                ContainerElement parent = item.getParent();
                if ( parent == null ) {
                    continue;
                }
                List inherited = parent.getInheritedContent();
                // A header is added only when the inherited content differs from the latest
                // header. For A and B under content X, then C under Y, the rows are Title(X), A,
                // B, Title(Y), C. Returning to X later adds another Title(X).
                if ( currentSection == null || ! currentSection.matchesTitle(inherited) ) {
                    currentSection = new Title(inherited);
                    sections.add(currentSection);
                }
                sections.add(item);
            }
        }
        items = sections;
        // Without this, the RecyclerView keeps its old row count and rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Rows only hold registered classes, Title included, so this never yields -1.
        Class<?> itemClass = items.get(position).getClass();
        return holderFactory.getViewType(itemClass);
    }

}
