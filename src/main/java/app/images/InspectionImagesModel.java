/*
 * Builds the flat item list behind the images grid: one InspectionImageCellModel per local image,
 * then, only if some server images have no local copy, a section header followed by per-label
 * counts of those server-only images. The list is built in the constructor and rebuilt by refresh,
 * which carries the selection over by record ID. Every selection query filters the current list
 * for cell models, and getModel and getItemCount index that same list, so positions change after
 * refresh.
 */
package app.images;

import app.cells.DataSource;
import app.cells.SectionHeader;

import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.ServerInspectionImageW;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InspectionImagesModel implements DataSource {
    private final InspectionW inspection;
    /**
     * Mixed list of cell models, one SectionHeader and TextWithIndex rows; it is replaced as a
     * whole on refresh, never edited in place.
     */
    private List<Object> items;

    public InspectionImagesModel(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        this.inspection = inspection;
        this.items = buildItems(inspection);
    }

    /**
     * Matches server images to local ones by hash and skips any server image whose hash equals a
     * local image's hash. The labelled images that remain are counted per label text and returned
     * as TextWithIndex items sorted by label text; unlabelled server-only images contribute
     * nothing. Example: server-only images labelled Roof, Roof and Door plus one with no label
     * yield Door 1, Roof 2.
     */
    private final List buildServerOnlyImages(InspectionW inspection) {
        Iterable<InspectionImageW> images = inspection.getImages();
        // Presized to the image count when getImages returns a Collection, otherwise to 10.
        Collection currentHashes = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
        for (InspectionImageW image : images) {
            currentHashes.add(image.getHash());
        }
        Iterable serverImages = inspection.getServerImages();
        Collection serverOnlyImages = new ArrayList();
        for (Object element : serverImages) {
            ServerInspectionImageW serverImage = (ServerInspectionImageW) element;
            // A server image with no local image of the same hash counts as server-only.
            if (!currentHashes.contains(serverImage.getImageHash())) {
                serverOnlyImages.add(element);
            }
        }
        Collection labels = new ArrayList();
        Iterator it = serverOnlyImages.iterator();
        while (it.hasNext()) {
            ImageLabelW imageLabel = ((ServerInspectionImageW) it.next()).getImageLabel();
            if (imageLabel != null) {
                labels.add(imageLabel);
            }
        }
        HashMap labelCounts = new HashMap();
        for (Object element : labels) {
            ImageLabelW label = (ImageLabelW) element;
            // The first sighting of a label has no entry yet, so its count starts from 0 before
            // the increment.
            Number count = (Integer) labelCounts.get(label.getLabel());
            if (count == null) {
                count = 0;
            }
            Intrinsics.checkNotNullExpressionValue(count, "labelCounts[label.text] ?: 0");
            labelCounts.put(label.getLabel(), Integer.valueOf(count.intValue() + 1));
        }
        Iterable labelTexts = labelCounts.keySet();
        Intrinsics.checkNotNullExpressionValue(labelTexts, "labelCounts.keys");
        // Natural string order, so labels come out alphabetically regardless of how often they
        // occur.
        Iterable sortedLabelTexts = CollectionsKt.sortedWith(labelTexts, new StringComparator());
        Collection labelItems = new ArrayList();
        for (Object element : sortedLabelTexts) {
            String labelText = (String) element;
            Number count = (Integer) labelCounts.get(labelText);
            TextWithIndex labelItem;
            // Every key came from labelCounts, whose values are all non-null, so a count is
            // present here.
            if (count == null) {
                labelItem = null;
            } else {
                Intrinsics.checkNotNullExpressionValue(labelText, "labelText");
                labelItem = new TextWithIndex(labelText, count.intValue());
            }
            if (labelItem != null) {
                labelItems.add(labelItem);
            }
        }
        return (List) labelItems;
    }

    /**
     * Local cells come first, in getImages order, so the cell at index i of getCells is also the
     * item at position i. The header and label rows are appended only when at least one
     * server-only label exists, so an inspection whose server images all exist locally shows no
     * header.
     */
    private final List<Object> buildItems(InspectionW inspection) {
        ArrayList items = new ArrayList();
        Iterable<InspectionImageW> images = inspection.getImages();
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(images, 10));
        for (InspectionImageW inspectionImageW : images) {
            arrayList.add(new InspectionImageCellModel(inspectionImageW));
        }
        items.addAll(arrayList);
        Collection serverOnlyImages = buildServerOnlyImages(inspection);
        if (!serverOnlyImages.isEmpty()) {
            items.add(new SectionHeader("Additional Images on Server", null, 2, null));
            items.addAll(serverOnlyImages);
        }
        return items;
    }

    /**
     * Selection lives only in the cell models, so this rescans every item on each call.
     */
    private final List<InspectionImageCellModel> getSelectedCells() {
        Iterable cells = getCells();
        Collection arrayList = new ArrayList();
        Iterator it = cells.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((InspectionImageCellModel) next).isSelected()) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }

    /**
     * Only clears the flags; no view is notified here, so the grid shows the change only after it
     * is rebound.
     */
    public final void deselectAll() {
        Iterator it = getSelectedCells().iterator();
        while (it.hasNext()) {
            InspectionImageCellModel cell = (InspectionImageCellModel) it.next();
            cell.setSelected(false);
        }
    }

    /**
     * Positions run over the cells, then the header, then the label rows; an out-of-range position
     * throws IndexOutOfBoundsException from List.get.
     */
    @Override
    public Object getModel(int position) {
        return this.items.get(position);
    }

    /**
     * True as soon as one selected cell's image is listed in the inspection; an empty selection
     * returns false without looping.
     */
    public final boolean hasAnySelectedOnServer() {
        Iterable selectedCells = getSelectedCells();
        if ((selectedCells instanceof Collection) && ((Collection) selectedCells).isEmpty()) {
            return false;
        }
        for (Object element : selectedCells) {
            if (((InspectionImageCellModel) element).isOnServer()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Leaves out the header and label rows, so the result can be shorter than getItemCount.
     */
    public final List<InspectionImageCellModel> getCells() {
        Iterable<Object> allItems = this.items;
        Collection cells = new ArrayList();
        Iterator it = allItems.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (element instanceof InspectionImageCellModel) {
                cells.add(element);
            }
        }
        return (List) cells;
    }

    public final int getSelectedCount() {
        return getSelectedCells().size();
    }

    /**
     * Wrapped image records of the selected cells, in list order.
     */
    public final List<InspectionImageW> getSelectedImages() {
        Iterable<InspectionImageCellModel> selectedCells = getSelectedCells();
        Collection selectedImages = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedCells, 10));
        for (InspectionImageCellModel cell : selectedCells) {
            selectedImages.add(cell.getInspectionImage());
        }
        return (List) selectedImages;
    }

    /**
     * Rebuilding makes fresh cells whose selected flag starts false, so the selection is first
     * captured as record IDs and then reapplied to each new cell whose image has a matching ID.
     * Images gone from the inspection simply drop out of the selection. Example: with records 4
     * and 7 selected and 7 deleted, only the new cell for 4 ends up selected.
     */
    public final void refresh() {
        Iterable<InspectionImageW> selectedImages = getSelectedImages();
        Collection selectedSizes = new ArrayList(CollectionsKt.collectionSizeOrDefault(selectedImages, 10));
        for (InspectionImageW image : selectedImages) {
            selectedSizes.add(image.getRecordId());
        }
        // The selection must be captured before this replacement; read afterwards, it would see
        // only the new, unselected cells.
        List<Object> buildItems = buildItems(this.inspection);
        this.items = buildItems;
        Iterator it = getCells().iterator();
        while (it.hasNext()) {
            InspectionImageCellModel cell = (InspectionImageCellModel) it.next();
            if (selectedSizes.contains(cell.getInspectionImage().getRecordId())) {
                cell.setSelected(true);
            }
        }
    }

    /**
     * Counts the header and label rows too, not just image cells.
     */
    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
