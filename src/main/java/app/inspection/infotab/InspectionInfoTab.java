/*
 * Builds the inspection details screen as a grid list of cell models. bindInspection asks each
 * section builder for its cells and joins them in display order. It also records grid widths for
 * the location and navigation buttons and hands the list to the recycler adapter. Four button
 * models live for the whole tab, so later show/hide calls can change their enabled state and
 * refresh just that cell. Button, info-row and label clicks arrive through the listener interface
 * and go to every registered LocationCallbacks listener. getPropertyNoteText reads the edited note
 * back from the adapter's current models.
 */
package app.inspection.infotab;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.AttachmentW;
import com.galsabex.android.model.activerecord.CompanyPropertyPhoto;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.WaypointW;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.cells.ButtonModel;
import app.cells.LabelModel;
import app.cells.LabelPadding;
import app.cells.EditTextModel;
import app.cells.SectionHeader;
import app.fragments.ListeningFragment;
import app.inspection.ui4.InfoItem;
import app.inspection.ui4.InfoType;
import app.inspection.ui4.InstructionsModel;
import app.inspection.ui4.NoContactFlagModel;
import app.inspection.ui4.PhotoModel;
import app.inspection.ui4.RushFlagModel;
import app.inspection.ui4.PropertyNotesAlertModel;
import app.inspection.ui4.TextModel;
import app.inspections.store.AppPreferences;
import app.labels.ModelListAdapter;
import app.photo.PhotoIo;
import camera.LazyFunction;
import app.util2.ContextExtensionsKt;
import app.util2.DayOfWeekExtensionsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Fragment that owns the inflated info_tab layout. It passes itself to InspectionAdapter, so the
 * adapter's cell click callbacks land in the onXxx methods below.
 */
public final class InspectionInfoTab extends ListeningFragment implements InspectionListener {
    /**
     * Shared preferences. isMakeAddressSelectable decides whether address and coordinate rows are
     * selectable text or tap-to-navigate rows.
     */
    private final AppPreferences settings;
    private final Resources resources;
    /**
     * Resolved once from the host context. Used for labels that open an attachment or a waypoint
     * when tapped.
     */
    private final int clickableTextColor;
    /**
     * Used for plain, non-clickable label text such as the door card message.
     */
    private final int normalTextColor;
    private final View rootView;
    /**
     * Label padding, computed by CameraPaddingProvider on first use and then shared by every
     * LabelModel this tab creates.
     */
    private final Lazy cellStyleLazy;
    /**
     * These button models are fields so every bind puts the same instances in the list. Later
     * calls can then change their enabled state and ask the adapter to refresh that model.
     */
    private final ButtonModel setUsingGpsCell;
    private final ButtonModel setUsingAddressCell;
    private final ButtonModel setUsingPinDropCell;
    private final ButtonModel navigateToCoordinatesCell;
    /**
     * The placeholder is decoded only the first time a property photo cannot be shown.
     */
    private final Lazy missingImageBitmapLazy;

    public InspectionInfoTab(LayoutInflater inflater, Resources resources, ViewGroup container) {
        super();
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(resources, "resources");

        this.resources = resources;
        // Inflated with attachToRoot false, so the container supplies layout params but does not
        // receive the view.
        View inflate = inflater.inflate(R.layout.info_tab, container, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou\u2026                   false)");
        this.rootView = inflate;

        int labelFg = ContextCompat.getColor(getHostContext(), R.color.normalTextColor);
        this.normalTextColor = labelFg;

        int clickableFg = ContextCompat.getColor(getHostContext(), R.color.clickableTextColor);
        this.clickableTextColor = clickableFg;

        this.cellStyleLazy = LazyKt.lazy(new CameraPaddingProvider(this));
        // All four start disabled. coordinateCells enables GPS and pin drop, bindInspection
        // enables navigation, and only showSetUsingAddress enables the address button.
        this.setUsingGpsCell = new ButtonModel("Set Using GPS", false, LocationAction.SET_USING_GPS);
        this.setUsingAddressCell = new ButtonModel("Set Using Address", false, LocationAction.SET_USING_ADDRESS);
        this.setUsingPinDropCell = new ButtonModel("Set Using Pin Drop", false, LocationAction.SET_USING_PIN_DROP);
        this.navigateToCoordinatesCell = new ButtonModel("Navigate To Coordinates", false, LocationAction.NAVIGATE_TO_COORDINATES);
        this.missingImageBitmapLazy = LazyKt.lazy(new MissingImageInitializer(this));

        // six columns so that button rows can be split into halves or thirds
        GridLayoutManager layoutManager = new GridLayoutManager(getHostContext(), 6);
        // Passes the total of 6. Per-position widths are filled in by bindInspection once the cell
        // list is known.
        layoutManager.setSpanSizeLookup(new CustomSpanSizeLookup(6));
        getRecyclerView().setLayoutManager(layoutManager);
        // Starts with an empty list so an adapter exists before the first bind. getCellAdapter and
        // bindInspection depend on finding it here.
        getRecyclerView().setAdapter(new InspectionAdapter(CollectionsKt.emptyList(), this));

        LazyFunction companion = AppPreferences.Companion;
        Context applicationContext = this.getHostContext().getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
        // The preferences instance is obtained from the application context rather than the host
        // context.
        this.settings = (AppPreferences) companion.getInstance(applicationContext);
    }

    public final Resources getResources() {
        return this.resources;
    }

    /**
     * Returns nothing when there are no attachments. Otherwise it returns a header plus one
     * clickable label per attachment, for example two attachments give three cells. Each label
     * carries its AttachmentW as the tag, which onLabelClick uses to open it.
     */
    private final List attachmentCells(InspectionW inspection) {
        List attachments = inspection.getAttachments();
        if (attachments.isEmpty()) {
            return CollectionsKt.emptyList();
        } else {
            Collection header = CollectionsKt.listOf(new SectionHeader("Attachments", null, 2, null));
            Iterable attachmentIterable = attachments;

            // Presized to the attachment count, or to 10 when the source is not a Collection.
            Collection labels = new ArrayList(CollectionsKt.collectionSizeOrDefault(attachmentIterable, 10));

            for (Object item : attachmentIterable) {
                LabelModel label = new LabelModel(((AttachmentW) item).getFileName(), Integer.valueOf(this.clickableTextColor), null, null, getLabelPadding(), null, item, 44, null);

                labels.add(label);
            }

            return CollectionsKt.plus(header, labels);
        }
    }

    private final List commentCells(InspectionW inspection) {
        List sorted;
        // Comment models become cells directly, in the order given by CommentOrderComparator. The
        // header is added only when there is at least one comment.
        sorted = CollectionsKt.sortedWith(inspection.getComments(), new CommentOrderComparator());
        return sorted.isEmpty() ? CollectionsKt.emptyList() : CollectionsKt.plus(CollectionsKt.listOf(new SectionHeader("Comments", null, 2, null)), sorted);
    }

    /**
     * Yields nothing without a property photo. A modified file gets a download button instead of
     * an image. Otherwise the file is decoded, and any exception during decoding leaves bitmap
     * null, so the placeholder image is shown instead.
     */
    private final List propertyPhotoCells(InspectionW inspection) {
        CompanyPropertyPhoto photo = inspection.getPropertyPhoto();
        if (photo == null) {
            return CollectionsKt.emptyList();
        } else {
            Object cell;
            Bitmap bitmap;
            if (photo.isFileModified()) {
                cell = new ButtonModel("Download Property Photo", true, LocationAction.DOWNLOAD_COMPANY_PROPERTY_PHOTO);
            } else {
                bitmap = null;

                try {
                    bitmap = PhotoIo.INSTANCE.decodeSampled(photo.getFile(), 960);
                } catch (Exception e) {
                }

                Bitmap shownBitmap = bitmap == null ? getMissingImageBitmap() : bitmap;
                cell = new PhotoModel(shownBitmap);
            }

            return CollectionsKt.listOf(new SectionHeader("Property Photo", null, 2, null), cell);
        }
    }

    /**
     * A null message and an empty message both drop the whole section, header included.
     */
    private final List doorCardCells(InspectionW inspection) {
        boolean hasMessage = false;
        String doorCardMessage = inspection.getDoorCardMessage();
        if (doorCardMessage != null) {
            hasMessage = doorCardMessage.length() > 0;
        }

        return !hasMessage ? CollectionsKt.emptyList() : CollectionsKt.listOf(new SectionHeader("Door Card Message", null, 2, null), new LabelModel(doorCardMessage, Integer.valueOf(this.normalTextColor), null, null, getLabelPadding(), null, null, 108, null));
    }

    /**
     * Flag cells without a header, in a fixed order: rush, then no contact, then the events-only
     * reason text. Each is present only when its flag is set.
     */
    private final List statusCells(InspectionW inspection) {
        List statuses = new ArrayList();

        if (inspection.isRush()) {
            statuses.add(new RushFlagModel());
        }

        if (inspection.isNoContact()) {
            statuses.add(new NoContactFlagModel());
        }

        if (inspection.isEventsOnly()) {
            statuses.add(new TextModel(inspection.getEventsOnlyReason()));
        }

        return statuses;
    }

    /**
     * Null passes through as null. Other dates come out as abbreviated weekday, abbreviated month
     * name, day without padding, and year.
     */
    private final String formatDate(LocalDate date) {
        if (date == null) {
            return null;
        } else {
            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, LLL d, uuuu");
            return date.format(formatter);
        }
    }

    /**
     * Coordinates from the IA_SERVER source offer three set buttons. GPS and pin drop follow
     * canEdit, while the address button keeps whatever state it already has. Any other source gets
     * a single reset button enabled by canEdit.
     */
    private final List coordinateCells(InspectionW inspection) {
        List cells;
        if (inspection.getLatLngSource() == InspectionW.LatLngSource.IA_SERVER) {
            this.setUsingGpsCell.setEnabled(inspection.canEdit());
            this.setUsingPinDropCell.setEnabled(inspection.canEdit());
            cells = CollectionsKt.listOf(new ButtonModel[]{this.setUsingGpsCell, this.setUsingAddressCell, this.setUsingPinDropCell});
        } else {
            cells = CollectionsKt.listOf(new ButtonModel("Reset Coordinates", inspection.canEdit(), LocationAction.RESET_COORDINATES));
        }
        return cells;
    }

    /**
     * Header, latitude row, longitude row, then the buttons from coordinateCells. A missing
     * coordinate gives its row a null value, and both rows are selectable when the address
     * preference is on.
     */
    private final List geoLocationCells(InspectionW inspection) {
        Double latitude;
        Double longitude;
        List cells = CollectionsKt.plus(CollectionsKt.listOf(new SectionHeader("Geo Location", null, 2, null), new InfoItem(InfoType.LATITUDE, (latitude = inspection.getLatitude()) != null ? latitude.toString() : null, this.settings.isMakeAddressSelectable()), new InfoItem(InfoType.LONGITUDE, (longitude = inspection.getLongitude()) != null ? longitude.toString() : null, this.settings.isMakeAddressSelectable())), this.coordinateCells(inspection));
        return cells;
    }

    @Override
    public View getRootView() {
        return this.rootView;
    }

    /**
     * Null when the recycler holds some other adapter type. Callers then skip the refresh.
     */
    private final InspectionAdapter getCellAdapter() {
        RecyclerView.Adapter adapter = this.getRecyclerView().getAdapter();
        return adapter instanceof InspectionAdapter ? (InspectionAdapter) adapter : null;
    }

    private final LabelPadding getLabelPadding() {
        return (LabelPadding) this.cellStyleLazy.getValue();
    }

    private final Bitmap getMissingImageBitmap() {
        Object value = this.missingImageBitmapLazy.getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-missingImageBitmap>(...)");
        return (Bitmap) value;
    }

    /**
     * Looks the view up on each call instead of caching it. It throws if the layout lacks the
     * recyclerView id.
     */
    private final RecyclerView getRecyclerView() {
        View view = this.getRootView().findViewById(R.id.recyclerView);
        Intrinsics.checkNotNullExpressionValue(view, "rootView.findViewById(R.id.recyclerView)");
        return (RecyclerView) view;
    }

    /**
     * Per-inspection instructions come first with the flag false, and company instructions second
     * with the flag true. The header appears only when at least one of them is non-empty.
     */
    private final List instructionCells(InspectionW inspection) {
        List items = new ArrayList();
        String instructions = inspection.getInstructions();
        if (instructions != null && instructions.length() > 0) {
            items.add(new InstructionsModel(instructions, false, 2, null));
        }

        String companyInstructions = inspection.getCompanyInstructions();
        if (companyInstructions.length() > 0) {
            items.add(new InstructionsModel(companyInstructions, true));
        }
        return items.isEmpty() ? CollectionsKt.emptyList() : CollectionsKt.plus(CollectionsKt.listOf(new SectionHeader("Instructions", null, 2, null)), items);
    }

    /**
     * Fixed rows come first, with the navigate-to-coordinates cell placed right after the address.
     * Optional time-window and excluded-days rows follow, then the due date and the yes/no rows.
     */
    private final List propertyInfoCells(InspectionW inspection) {
        List cells = new ArrayList();
        cells.addAll(CollectionsKt.listOf(
                new SectionHeader("Property Information", null, 2, null),
                new InfoItem(InfoType.INSPECTION_ID, String.valueOf(inspection.getInspectionId()), false, 4, null),
                new InfoItem(InfoType.CLIENT, inspection.getClientName(), false, 4, null),
                new InfoItem(InfoType.LOAN_NUMBER, inspection.getLoanNumber(), false, 4, null),
                new InfoItem(InfoType.CLIENT_ORDER_NUMBER, inspection.getOrderNumber(), false, 4, null),
                new InfoItem(InfoType.WORK_CODE, inspection.getWorkCode(), false, 4, null),
                new InfoItem(InfoType.ADDRESS, inspection.formatAddress("\n"), this.settings.isMakeAddressSelectable()),
                this.navigateToCoordinatesCell,
                new ButtonModel("Navigate To Address", true, LocationAction.NAVIGATE_TO_ADDRESS),
                new InfoItem(InfoType.OWNER, inspection.getOwner(), false, 4, null),
                new InfoItem(InfoType.WINDOW_START_DATE, formatDate(inspection.getWindowStartDate()), false, 4, null)
                ));

        // The time-window row is omitted when the inspection has no window label.
        String timeWindow = inspection.getWindowStartEndLabelDash();
        if (timeWindow != null) {
            cells.add(new InfoItem(InfoType.TIME_OF_DAY_WINDOW, timeWindow, false, 4, null));
        }

        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("MMM dd");
        // Today comes from the device clock at bind time, so which excluded dates are shown
        // depends on when bindInspection runs.
        LocalDate today = LocalDate.now();

        Iterable excludedDaysOfWeek = inspection.getExcludedDaysOfWeek();
        Collection dayNames = new ArrayList(CollectionsKt.collectionSizeOrDefault(excludedDaysOfWeek, 10));

        for (Object day : excludedDaysOfWeek) {
            // Excluded weekdays are turned into plural names and listed before any dates.
            String dayName = DayOfWeekExtensionsKt.toPluralName((DayOfWeek) day);
            dayNames.add(dayName);
        }

        Iterable excludedDates = inspection.getExcludedDates();
        ArrayList upcomingDates = new ArrayList();

        // only excluded dates from today up to the next 31 days are shown
        for (Object element : excludedDates) {
            LocalDate d = (LocalDate) element;
            long daysBetween = today.until(d, ChronoUnit.DAYS);

            // daysBetween is negative for past dates, so they are skipped. A date 31 days ahead
            // gives 31 and is kept, while 32 days ahead is dropped.
            if (daysBetween >= 0L && daysBetween < 32L) {
                upcomingDates.add(element);
            }
        }

        Collection formattedDates = new ArrayList(CollectionsKt.collectionSizeOrDefault(upcomingDates, 10));
        for (Object date : upcomingDates) {
            // Formatted as abbreviated month plus two-digit day.
            String formatted = formatter.format((LocalDate) date);
            formattedDates.add(formatted);
        }

        List ranges = CollectionsKt.plus(dayNames, formattedDates);
        if (!ranges.isEmpty()) {
            // A limit of -1 means no truncation, so every entry is joined with ", ". For example,
            // one weekday and two upcoming dates give three entries. The row is left out when both
            // lists are empty.
            cells.add(new InfoItem(InfoType.EXCLUDED_DAYS, CollectionsKt.joinToString(ranges, ", ", "", "", -1, "...", null), false, 4, null));
        }

        cells.addAll(CollectionsKt.listOf(
                new InfoItem(InfoType.DUE_DATE, formatDate(inspection.getDueDate()), false, 4, null),
                new InfoItem(InfoType.MORTGAGE_COMPANY, inspection.getMortgageCompany(), false, 4, null),
                new InfoItem(InfoType.PRICE, inspection.getPrice(), false, 4, null),
                new InfoItem(InfoType.VACANT, inspection.isVacant() ? "Yes" : "No", false, 4, null),
                new InfoItem(InfoType.PHOTOS_REQUIRED, inspection.isPhotoRequired() ? "Yes" : "No", false, 4, null)
                ));

        return cells;
    }

    /**
     * Shows the alert only for a non-blank note. A note of only whitespace gives no alert.
     */
    private final List disclaimerCells(InspectionW inspection) {
        String propertyNote = inspection.getPropertyNote();
        return propertyNote != null && !StringsKt.isBlank(propertyNote) ? CollectionsKt.listOf(new PropertyNotesAlertModel()) : CollectionsKt.emptyList();
    }

    /**
     * Always present and always last. The note is editable only when canEdit, and
     * getPropertyNoteText finds it as the first EditTextModel in the list.
     */
    private final List notesCells(InspectionW inspection) {
        return CollectionsKt.listOf(new SectionHeader("Property Notes", null, 2, null), new EditTextModel("Enter your notes here", inspection.canEdit(), inspection.getPropertyNote()));
    }

    /**
     * Empty when there is no account, or when there are no waypoints and no route access.
     * Otherwise it gives a header, one clickable label per waypoint whose route has a name, and,
     * with route access, an Add To Route button.
     */
    private final List routeCells(InspectionW inspection) {
        List routeCells = new ArrayList();

        Account account = ContextExtensionsKt.getAccount(getHostContext());
        if (account == null) {
            return routeCells;
        } else {
            List waypoints = inspection.getWaypoints();
            boolean routeAccess = account.hasRouteAccess();
            if (waypoints.isEmpty() && !routeAccess) {
                return routeCells;
            } else {
                routeCells.add(new SectionHeader("Routes", null, 2, null));

                Iterable waypointIterable = waypoints;
                Collection labels = new ArrayList();

                for (Object element : waypointIterable) {
                    WaypointW waypoint = (WaypointW) element;
                    RouteW route = waypoint.getRoute();
                    String routeName;
                    LabelModel label;
                    // A waypoint whose route or route name is null produces no label and is
                    // skipped. Labels read as the route name, " - Waypoint #" and the sort order.
                    if (route != null && (routeName = route.getName()) != null) {
                        label = new
                            LabelModel(routeName +
                                " - Waypoint #" + waypoint.getSortOrder(),
                                Integer.valueOf(this.clickableTextColor),
                                null,
                                null, getLabelPadding(), null, waypoint, 44, null);

                    } else {
                        label = null;
                    }

                    if (label != null) {
                        labels.add(label);
                    }
                }

                routeCells.addAll(labels);

                if (routeAccess) {

                    // "Add To Route" is enabled only if some route does not contain this inspection yet
                    Iterable routes = account.getRoutes();
                    boolean anyRouteWithoutInspection;
                    // An empty route collection short-circuits to false without iterating.
                    if (!(routes instanceof Collection) || !((Collection) routes).isEmpty()) {
                        Iterator routeIterator = routes.iterator();

                        while (true) {
                            if (!routeIterator.hasNext()) {
                                anyRouteWithoutInspection = false;
                                break;
                            }

                            RouteW route = (RouteW) routeIterator.next();
                            Iterable routeWaypoints = route.getWaypoints();
                            boolean noneMatch;
                            // A route with no waypoints cannot contain this inspection, so it
                            // counts as a route the inspection can still be added to.
                            if (!(routeWaypoints instanceof Collection) || !((Collection) routeWaypoints).isEmpty()) {
                                Iterator waypointIterator = routeWaypoints.iterator();

                                while (true) {
                                    if (!waypointIterator.hasNext()) {
                                        noneMatch = true;
                                        break;
                                    }

                                    WaypointW routeWaypoint = (WaypointW) waypointIterator.next();
                                    Long inspectionId = routeWaypoint.getInspectionId();
                                    // A waypoint belongs to this inspection when its inspection id
                                    // equals this inspection's id.
                                    if (inspectionId != null && inspectionId.longValue() == inspection.getInspectionId()) {
                                        noneMatch = false;
                                        break;
                                    }
                                }
                            } else {
                                noneMatch = true;
                            }

                            if (noneMatch) {
                                anyRouteWithoutInspection = true;
                                break;
                            }
                        }
                    } else {
                        anyRouteWithoutInspection = false;
                    }

                    // Both conditions are needed. For example, with two routes where only one
                    // already holds this inspection, the button is enabled only if the inspection
                    // has coordinates.
                    boolean addToRouteEnabled = anyRouteWithoutInspection && inspection.hasCoordinates();
                    routeCells.add(new ButtonModel("Add To Route", addToRouteEnabled, LocationAction.ADD_TO_ROUTE));
                }
            }
        }
        return routeCells;
    }

    @Override
    public void onInfoClicked(InfoItem model) {
        Iterator iterator;

        Intrinsics.checkNotNullParameter(model, "model");
        switch (model.getType()) {
            case ADDRESS:
                // With selectable text on, a tap is meant for selecting text, so no navigation is
                // fired.
                if (this.settings.isMakeAddressSelectable()) {
                    break;
                }

                iterator = this.getListeners().iterator();

                while (iterator.hasNext()) {
                    LocationCallbacks it = (LocationCallbacks) iterator.next();
                    it.onNavigateToAddress();
                }
                break;
            case LATITUDE:
            case LONGITUDE:
                if (this.settings.isMakeAddressSelectable()) {
                    break;
                }
                else {
                    iterator = this.getListeners().iterator();

                    while (iterator.hasNext()) {
                        LocationCallbacks it = (LocationCallbacks) iterator.next();
                        it.onNavigateToCoordinates();
                    }

                }
                break;
            default:
                return;
        }
    }

    /**
     * Disables the cell rather than removing it. The next bindInspection resets it from
     * hasCoordinates, and nothing is refreshed when the adapter is missing.
     */
    public final void hideNavigateToCoordinates() {
        this.navigateToCoordinatesCell.setEnabled(false);
        ModelListAdapter adapter = this.getCellAdapter();
        if (adapter != null) {
            adapter.refreshModel(this.navigateToCoordinatesCell);
        }

    }

    public final void showNavigateToCoordinates() {
        this.navigateToCoordinatesCell.setEnabled(true);
        ModelListAdapter adapter = this.getCellAdapter();
        if (adapter != null) {
            adapter.refreshModel(this.navigateToCoordinatesCell);
        }

    }

    /**
     * The address button is enabled only here. Because the model is reused, it stays enabled for
     * later binds.
     */
    public final void showSetUsingAddress() {
        this.setUsingAddressCell.setEnabled(true);
        ModelListAdapter adapter = this.getCellAdapter();
        if (adapter != null) {
            adapter.refreshModel(this.setUsingAddressCell);
        }

    }

    /**
     * Returns the text of the first EditTextModel in the adapter's current list. Returns null
     * before any bind or when the adapter is not the expected type.
     */
    public final String getPropertyNoteText() {
        ModelListAdapter adapter = this.getCellAdapter();
        Object found = null;
        if (adapter != null) {
            List models = adapter.getModels();
            if (models != null) {
                Iterator iterator = ((Iterable) models).iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    if (element instanceof EditTextModel) {
                        found = element;
                        break;
                    }
                }
            }
        }

        EditTextModel noteModel;
        if (found instanceof EditTextModel) {
            noteModel = (EditTextModel) found;
        } else {
            noteModel = null;
        }

        return noteModel != null ? noteModel.getText() : null;
    }

    /**
     * Rebuilds the whole list on each call. If the adapter is not a ModelListAdapter, nothing
     * changes, not even button states.
     */
    public final void bindInspection(InspectionW inspection) {
        Intrinsics.checkNotNullParameter(inspection, "inspection");
        RecyclerView.Adapter recyclerAdapter = this.getRecyclerView().getAdapter();
        ModelListAdapter adapter2 = recyclerAdapter instanceof ModelListAdapter ? (ModelListAdapter) recyclerAdapter : null;

        if (adapter2 == null) {
            return;
        }

        // Must run before propertyInfoCells places this shared cell into the list, so the new list
        // shows the current state.
        this.navigateToCoordinatesCell.setEnabled(inspection.hasCoordinates());
        List statusCells = this.statusCells(inspection);
        List propertyInfoCells = this.propertyInfoCells(inspection);
        List propertyPhotoCells = this.propertyPhotoCells(inspection);
        List attachmentCells = this.attachmentCells(inspection);
        List disclaimerCells = this.disclaimerCells(inspection);
        List instructionCells = this.instructionCells(inspection);
        List commentCells = this.commentCells(inspection);
        List doorCardCells = this.doorCardCells(inspection);
        List geoLocationCells = this.geoLocationCells(inspection);
        List routeCells = this.routeCells(inspection);
        List notesCells = this.notesCells(inspection);
        // The concatenation order here is the display order on screen.
        List cells = CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(CollectionsKt.plus(statusCells, propertyInfoCells), propertyPhotoCells), attachmentCells), disclaimerCells), instructionCells), commentCells), doorCardCells), geoLocationCells), routeCells), notesCells);
        // location buttons share a row in thirds, navigation buttons in halves
        SparseIntArray spanSizeMap = new SparseIntArray();
        int index = 0;

        for (Object cell : cells) {
            // Overflow check for the running index, as in indexed iteration over a list.
            int position = index++;
            if (position < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            if (cell instanceof ButtonModel) {
                Object tag = ((ButtonModel) cell).getTag();
                boolean isLocationButton = (tag == LocationAction.SET_USING_GPS ||
                        tag == LocationAction.SET_USING_ADDRESS ||
                        tag == LocationAction.SET_USING_PIN_DROP);
                boolean isNavButton = (tag == LocationAction.NAVIGATE_TO_ADDRESS ||
                        tag == LocationAction.NAVIGATE_TO_COORDINATES);

                if (isLocationButton) {
                    // Location buttons take 2 of the 6 columns, so three fit on a row. Navigation
                    // buttons take 3, so two share a row. Positions not in the map use the
                    // lookup's default.
                    spanSizeMap.put(position, 2);
                } else if (isNavButton) {
                    spanSizeMap.put(position, 3);
                }
            }
        }

        RecyclerView.LayoutManager layoutManager = this.getRecyclerView().getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        GridLayoutManager.SpanSizeLookup lookup = gridLayoutManager != null ? gridLayoutManager.getSpanSizeLookup() : null;

        CustomSpanSizeLookup customLookup = lookup instanceof CustomSpanSizeLookup ? (CustomSpanSizeLookup) lookup : null;
        if (customLookup != null) {
            // Widths are keyed by position, and optional sections shift those positions from one
            // inspection to another. So the map is replaced before updateModels triggers the new
            // layout.
            customLookup.setCustomSpanSizes(spanSizeMap);
        }

        adapter2.updateModels(cells);
    }

    @Override
    public void onButtonClick(ButtonModel buttonCellModel) {

        Intrinsics.checkNotNullParameter(buttonCellModel, "buttonCellModel");
        Iterator iterator = ((Set) this.getListeners()).iterator();

        while (iterator.hasNext()) {
            LocationCallbacks listener = (LocationCallbacks) iterator.next();
            Object tag = buttonCellModel.getTag();
            LocationAction event = tag instanceof LocationAction ? (LocationAction) tag : null;
            if (event != null) {
                switch (event) {
                    case SET_USING_GPS:
                        listener.onSetUsingGps();
                        break;
                    case NAVIGATE_TO_COORDINATES:
                        listener.onNavigateToCoordinates();
                        break;
                    case NAVIGATE_TO_ADDRESS:
                        listener.onNavigateToAddress();
                        break;
                    case SET_USING_ADDRESS:
                        listener.onSetUsingAddress();
                        break;
                    case SET_USING_PIN_DROP:
                        listener.onOpenInspectionInfo();
                        break;
                    case RESET_COORDINATES:
                        listener.onRestoreOriginal();
                        break;
                    case DOWNLOAD_COMPANY_PROPERTY_PHOTO:
                        listener.onViewPhoto();
                        break;
                    case ADD_TO_ROUTE:
                        listener.onSelectRoute();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onLabelClick(LabelModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Object data = model.getTag();
        Iterator iterator = ((Set) this.getListeners()).iterator();

        while (iterator.hasNext()) {
            LocationCallbacks it = (LocationCallbacks) iterator.next();
            if (data instanceof AttachmentW) {
                it.onOpenAttachment((AttachmentW) data);
            } else if (data instanceof WaypointW) {
                it.onNavigateToWaypoint((WaypointW) data);
            }
        }
    }
}
