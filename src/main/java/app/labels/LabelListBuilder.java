/*
 * Turns a list of labels, in which null means no label, into the ListItem rows of the label
 * selector. Each label becomes a LabelItem and each null becomes a NoLabelItem, in input order. If
 * any label's id is in the missing set, those labels are also placed ahead of the list, sorted by
 * name, followed by a SeparatorItem. A missing label therefore appears twice: once at the top and
 * once in its own place.
 */
package app.labels;

import com.galsabex.android.model.activerecord.ImageLabelW;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;

public final class LabelListBuilder {
   private LabelListBuilder() {
   }

   public LabelListBuilder(DefaultConstructorMarker marker) {
      this();
   }

   public static final List build(LabelListBuilder builder, List labels, Set missingLabelIds) {
      return builder.buildItems(labels, missingLabelIds);
   }

   private final List buildItems(List labels, Set missingLabelIds) {
      List missing = this.missingLabels(labels, missingLabelIds);
      Iterable labelIterable = (Iterable)labels;
      Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(labelIterable, 10));
      Iterator iterator = labelIterable.iterator();

      while(iterator.hasNext()) {
         ImageLabelW label = (ImageLabelW)iterator.next();
         ListItem item;
         if (label == null) {
            item = NoLabelItem.INSTANCE;
         } else {
            item = new LabelItem(label);
         }

         items.add(item);
      }

      List result = (List)items;
      // For labels [B, null, A] with A and B both missing, the result is [A, B, separator, B, no
      // label, A]. With an empty missing set it is just [B, no label, A].
      if (!missing.isEmpty()) {
         // missing labels come first, followed by a separator
         result = CollectionsKt.plus((Collection)CollectionsKt.plus((Collection)missing, (Iterable)CollectionsKt.listOf(SeparatorItem.INSTANCE)), (Iterable)items);
      }

      return result;
   }

   private final List missingLabels(List labels, Set missingLabelIds) {
      // Nulls are dropped first, so the no-label entry never counts as missing.
      Iterable nonNullLabels = (Iterable)CollectionsKt.filterNotNull((Iterable)labels);
      Collection matching = new ArrayList();
      Iterator iterator = nonNullLabels.iterator();

      while(iterator.hasNext()) {
         Object label = iterator.next();
         if (missingLabelIds.contains(((ImageLabelW)label).getLabelId())) {
            matching.add(label);
         }
      }

      // The missing group is sorted by LabelNameComparator, that is by label text in ascending
      // order.
      Iterable sorted = (Iterable)CollectionsKt.sortedWith(matching, new LabelNameComparator());
      Collection items = new ArrayList(CollectionsKt.collectionSizeOrDefault(sorted, 10));
      Iterator sortedIterator = sorted.iterator();

      while(sortedIterator.hasNext()) {
         ImageLabelW label = (ImageLabelW)sortedIterator.next();
         items.add(new LabelItem(label));
      }

      return (List)items;
   }
}
