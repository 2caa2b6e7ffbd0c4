/*
 * Pairs each model class with the cell class used to display it, twelve pairs in all;
 * InspectionAdapter passes this table to ModelListAdapter when it is constructed.
 */
package app.inspection.infotab;

import com.galsabex.android.model.activerecord.InspectionCommentW;

import java.util.HashMap;
import java.util.Map;

import app.cells.ButtonModel;
import app.cells.ButtonCell;
import app.cells.EditTextModel;
import app.cells.EditTextCell;
import app.cells.LabelModel;
import app.cells.SimpleLabelCell;
import app.cells.SectionHeader;
import app.cells.SectionHeaderCell;
import app.inspection.ui4.CompanyPhotoCell;
import app.inspection.ui4.EventsOnlyFlagCell;
import app.inspection.ui4.InfoCell;
import app.inspection.ui4.InfoItem;
import app.inspection.ui4.InspectionCommentCell;
import app.inspection.ui4.InstructionsCell;
import app.inspection.ui4.InstructionsModel;
import app.inspection.ui4.NoContactFlagCell;
import app.inspection.ui4.NoContactFlagModel;
import app.inspection.ui4.PhotoModel;
import app.inspection.ui4.PropertyNotesAlertCell;
import app.inspection.ui4.PropertyNotesAlertModel;
import app.inspection.ui4.RushFlagCell;
import app.inspection.ui4.RushFlagModel;
import app.inspection.ui4.TextModel;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewTypeMap {
    private ViewTypeMap() {
    }

    public ViewTypeMap(DefaultConstructorMarker constructorMarker) {
        this();
    }

    // Builds a fresh model-to-cell map on every call
    public static final Map getMap(ViewTypeMap typeMap) {
        return typeMap.buildMap();
    }

    /**
     * Keys are exact Class objects in a HashMap, so each model class maps to one cell, and a
     * repeated put would replace the earlier entry.
     */
    private final Map<Class<?>, Class<?>> buildMap() {
        Map<Class<?>, Class<?>> map = new HashMap<>();
        // InfoItem, LabelModel and ButtonModel rows yield the InfoCell, SimpleLabelCell and
        // ButtonCell holders that InspectionAdapter hands its listener.
        map.put(InfoItem.class, InfoCell.class);
        // Comment records themselves serve as models, with no wrapper type.
        map.put(InspectionCommentW.class, InspectionCommentCell.class);
        map.put(EditTextModel.class, EditTextCell.class);
        map.put(SectionHeader.class, SectionHeaderCell.class);
        map.put(LabelModel.class, SimpleLabelCell.class);
        map.put(ButtonModel.class, ButtonCell.class);
        map.put(PropertyNotesAlertModel.class, PropertyNotesAlertCell.class);
        map.put(InstructionsModel.class, InstructionsCell.class);
        map.put(RushFlagModel.class, RushFlagCell.class);
        map.put(NoContactFlagModel.class, NoContactFlagCell.class);
        // TextModel rows are shown with EventsOnlyFlagCell.
        map.put(TextModel.class, EventsOnlyFlagCell.class);
        map.put(PhotoModel.class, CompanyPhotoCell.class);
        return map;
    }
}
