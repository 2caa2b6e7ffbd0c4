/*
 * Filterable list adapter for choosing a label. Its rows come from LabelListBuilder, and getView
 * draws each one with one of two layouts: a separator or a text row. Text rows show the label
 * name, or No Label, and get a highlight background when their label id is in the missing set. The
 * inflater and the highlight drawable are created lazily, and the position lookups scan the rows
 * by label, id or name.
 */
package app.labels;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.ImageLabelW;

import app.cells.FilterableListAdapter;
import app.cells.LayoutInflaterProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public final class LabelSelectorAdapter extends FilterableListAdapter {
   public static final LabelListBuilder Companion = new LabelListBuilder(null);
   private final Lazy highlightLazy;
   private final Lazy inflaterLazy;
   private final HashSet missingIds;

   public LabelSelectorAdapter(Context context, List list, Set set) {
      super(context, 0, LabelListBuilder.build(Companion, list, set));
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(list, "labels");
      Intrinsics.checkNotNullParameter(set, "missingLabelIds");
      this.inflaterLazy = LazyKt.lazy(new LayoutInflaterProvider(context));
      this.highlightLazy = LazyKt.lazy(new HighlightBackground(context));
      // A private copy, so changes the caller makes to its set later do not change which rows are
      // highlighted.
      this.missingIds = new HashSet(set);
   }

   private final View createView(ViewGroup viewGroup, ListItem item) {
      // Separator rows use the separator layout, and every other row, including NoLabelItem, uses
      // the item layout.
      int viewType = R.layout.label_selector_list_separator;
      if (!(item instanceof SeparatorItem)) {
         viewType = R.layout.label_selector_list_item;
      }

      View view = this.getInflater().inflate(viewType, viewGroup, false);
      // Only item-layout views get a LabelViewHolderTag that caches the text view. Separator views
      // carry no tag, which is how getView knows to skip binding them.
      if (viewType == R.layout.label_selector_list_item) {
         View labelView = view.findViewById(R.id.labelText);
         Intrinsics.checkNotNullExpressionValue(labelView, "view.findViewById(R.id.labelText)");
         LabelViewHolderTag tag = new LabelViewHolderTag((TextView)labelView);
         view.setTag(tag);
      }

      Intrinsics.checkNotNullExpressionValue(view, "view");
      return view;
   }

   private final LayoutInflater getInflater() {
      return (LayoutInflater)this.inflaterLazy.getValue();
   }

   private final Drawable getHighlight() {
      return (Drawable)this.highlightLazy.getValue();
   }

   /**
    * Returns null for positions that hold a NoLabelItem or a SeparatorItem.
    */
   public final ImageLabelW getLabelAt(int n) {
      LabelItem labelItem;
      ListItem item = (ListItem)this.getItem(n);
      if (item instanceof LabelItem) {
         labelItem = (LabelItem)item;
      } else {
         labelItem = null;
      }

      ImageLabelW label = null;
      if (labelItem != null) {
         label = labelItem.getLabel();
      }

      return label;
   }

   @Override
   public int getItemViewType(int n) {
      // Returns 0 for label and no-label rows and 1 for the separator, matching getViewTypeCount
      // of 2, so a recycled view passed back here has the layout its row needs.
      return ((ListItem)this.getItem(n)).getViewType();
   }

   @Override
   public View getView(int n, View view, ViewGroup viewGroup) {
      Intrinsics.checkNotNullParameter(viewGroup, "parent");
      ListItem item = (ListItem)this.getItem(n);
      // A recycled view is reused as it is, and only views created here get a new tag.
      if (view == null) {
         view = this.createView(viewGroup, item);
      }

      Object obj = view.getTag();
      LabelViewHolderTag holderTag;
      if (obj instanceof LabelViewHolderTag) {
         holderTag = (LabelViewHolderTag)obj;
      } else {
         holderTag = null;
      }

      // A separator view has no tag, so it is returned without binding.
      if (holderTag != null) {
         TextView labelText = holderTag.getLabelText();
         String text;
         boolean missing;
         if (item instanceof LabelItem) {
            text = ((LabelItem)item).getLabel().getLabel();
         } else {
            // With the item layout, this branch is the NoLabelItem row.
            text = "No Label";
         }

         labelText.setText(text);
         if (item instanceof LabelItem && this.missingIds.contains(((LabelItem)item).getLabel().getLabelId())) {
            missing = true;
         } else {
            missing = false;
         }

         // Both branches set the background, so a reused view never keeps the highlight of a
         // missing label it showed earlier. Color 0 is fully transparent.
         if (missing) {
            holderTag.getLabelText().setBackground(this.getHighlight());
         } else {
            holderTag.getLabelText().setBackgroundColor(0);
         }
      }

      return view;
   }

   @Override
   public int getViewTypeCount() {
      return 2;
   }

   /**
    * Scans positions 0 to getCount()-1 and returns the first row whose label equals the given one,
    * or null if none does. For rows [A, B, separator, B, no label, A], positionOf(A) returns 0,
    * the copy in the missing group.
    */
   public final Integer positionOf(ImageLabelW imageLabelW) {
      Intrinsics.checkNotNullParameter(imageLabelW, "label");
      Iterator iterator = RangesKt.until(0, this.getCount()).iterator();

      while(iterator.hasNext()) {
         Object position = iterator.next();
         if (Intrinsics.areEqual(this.getLabelAt(((Number)position).intValue()), imageLabelW)) {
            return (Integer)position;
         }
      }

      return null;
   }

   /**
    * Same scan, matched by label id; rows without a label never match.
    */
   public final Integer positionOfId(int n) {
      Iterator iterator = RangesKt.until(0, this.getCount()).iterator();

      while(iterator.hasNext()) {
         Object position = iterator.next();
         ImageLabelW label = this.getLabelAt(((Number)position).intValue());
         boolean match;
         if (label != null && label.getLabelId() == n) {
            match = true;
         } else {
            match = false;
         }

         if (match) {
            return (Integer)position;
         }
      }

      return null;
   }

   /**
    * Same scan, matched by exact label text. Rows without a label give a null text, which never
    * equals the non-null argument.
    */
   public final Integer positionOfName(String string) {
      Intrinsics.checkNotNullParameter(string, "labelText");
      Iterator iterator = RangesKt.until(0, this.getCount()).iterator();

      while(iterator.hasNext()) {
         Object position = iterator.next();
         ImageLabelW label = this.getLabelAt(((Number)position).intValue());
         String labelText = null;
         if (label != null) {
            labelText = label.getLabel();
         }

         if (Intrinsics.areEqual(labelText, string)) {
            return (Integer)position;
         }
      }

      return null;
   }
}
