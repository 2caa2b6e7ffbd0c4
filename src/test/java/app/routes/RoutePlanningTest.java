/*
 * Drives HomeActivity under Robolectric through route planning against a company server started
 * once for the whole class. Before each test a fresh database gets a signed-in account and three
 * open inspections with coordinates, and the activity is launched on top of them. Tests act
 * through the current fragment's views using small step helpers. These click, fill the shared name
 * dialog, open context menu items, wait for RecyclerView rows and read the Google map. The tests
 * then check the local records and, for routes, what the server returns through the app's own API
 * client.
 */
package app.routes;

import static com.galsabex.android.MainLooper.idle;
import static com.galsabex.android.MainLooper.waitFor;
import static com.galsabex.android.Views.current;
import static com.galsabex.android.Views.tapMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.internal.view.menu.ContextMenuBuilder;
import com.galsabex.android.R;
import com.galsabex.android.StandInServer;
import com.galsabex.android.activities.HomeActivity;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.TestStorage;
import com.galsabex.android.model.activerecord.WaypointW;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import app.addwaypoint.AddWaypointFragment;
import app.addwaypoint.WaypointViewModel;
import app.home2.HomeFragment;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.inspections.store.ServerConfig;
import app.photo.DeviceInfo;
import app.route.RouteFragment;
import app.sync.ApiClient2;
import app.syretix.SyreTixFragment;
import dialogs.RenameDialog;
import dialogs.UnmappedInspectionsDialog;
import galsabex.server.CompanyServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import routes.Route2;
import routes.Waypoint2;

/**
 * Route planning from the home screen against the company server stand-in: the routes list, a
 * route's waypoints, adding inspections and waypoints, the inspections map and the home address.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutePlanningTest {
    /**
     * Positions of the three seeded inspections; the map test puts a fifth inspection at the third
     * one, so two share a marker.
     */
    private static final double[] ELM = {39.7589, -84.1916};
    private static final double[] OAK = {39.6895, -84.1688};
    private static final double[] PINE = {39.7800, -84.2000};
    /**
     * Static because it is started in startServer and stopped in stopServer, spanning every test.
     */
    private static CompanyServer server;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * These fields are rebuilt for every test by the before method.
     */
    private DaoProviderActiveRecord dao;
    private Account account;
    private HomeActivity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(server);
    }

    @Before
    public void signedInWithThreeOpenInspections() throws Exception {
        dao = TestStorage.freshDatabase(context);
        account = TestStorage.account(context, "secret");
        // Ids 5001 to 5003 are what the route tests later expect in waypoint order.
        TestStorage.inspection(context, 5001, InspectionW.LocalStatus.OPEN, "12 Elm Street", false, ELM);
        TestStorage.inspection(context, 5002, InspectionW.LocalStatus.OPEN, "480 Oak Avenue", false, OAK);
        TestStorage.inspection(context, 5003, InspectionW.LocalStatus.OPEN, "7 Pine Road", false, PINE);
        ((AppPreferences) AppPreferences.Companion.getInstance(context)).setCompletedFormadeFileSplit();
        // Launched last so the seeded account and inspections are in place when it starts.
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @Test
    public void routesAreAddedRenamedAndDeletedOnTheServer() throws Exception {
        // Adding opens the name dialog that name() fills; the route only counts as added once the
        // server lists it.
        activity.showRoutes();
        idle();
        click(R.id.addRouteButton);
        name("Friday");
        waitFor(() -> serverRoute("Friday") != null);
        assertEquals(Collections.singletonList("Friday"), routeNames());

        // Context menu item 1 on a route row renames through the same dialog; item 0 deletes.
        contextMenuItem(row(0), 1);
        name("Friday north");
        assertEquals(Collections.singletonList("Friday north"), routeNames());

        contextMenuItem(row(0), 0);
        // Deletion is checked both locally and on the server.
        waitFor(() -> account.getRoutes().isEmpty());
        assertEquals(null, serverRoute("Friday"));
    }

    @Test
    public void aRouteIsFilledFromTheListAndTheMapReorderedOptimizedAndSaved() throws Exception {
        openRoute(account.createRoute("Wednesday"));

        // First pick from the list view: selecting one row gives a single waypoint for 5002.
        click(R.id.addInspectionsButton);
        tapMenuItem(activity, R.id.inspectionList);
        idle();
        rowWithText("480 Oak Avenue").performClick();
        click(R.id.addToRouteButton);
        assertEquals(List.of(5002L), inspectionIds(route()));

        click(R.id.addInspectionsButton);
        click(R.id.drawBoundaryButton);
        // The stroke covers the whole overlay, so all three inspections fall inside; the one
        // already on the route is not added twice, and the two new ones follow it.
        drawAround(current(activity).requireView().findViewById(R.id.drawingView));
        assertEquals("Add 3 inspections", ((TextView) current(activity).requireView().findViewById(R.id.addToRouteButton)).getText().toString());
        click(R.id.addToRouteButton);
        assertEquals(List.of(5002L, 5001L, 5003L), inspectionIds(route()));

        // Item 1 on the third row moves 5003 to the top; optimizing afterwards yields 5003, 5001,
        // 5002.
        contextMenuItem(row(2), 1);
        waitFor(() -> inspectionIds(route()).get(0) == 5003L);
        click(R.id.optimizeButton);
        waitFor(() -> route().isOptimized());
        assertEquals(List.of(5003L, 5001L, 5002L), inspectionIds(route()));

        // Saving clears the modified flag once done; the server copy must then hold the same
        // order.
        click(R.id.saveButton);
        waitFor(() -> !route().isModified());
        Route2 saved = serverRoute("Wednesday");
        List<Long> savedIds = new ArrayList<>();
        // The profile's waypoint list is untyped, so each entry is cast.
        for (Object waypoint : saved.getWaypoints()) {
            savedIds.add(((Waypoint2) waypoint).getInspectionId());
        }
        assertEquals(List.of(5003L, 5001L, 5002L), savedIds);
    }

    @Test
    public void aWaypointIsAddedByAddressAndRenamed() throws Exception {
        openRoute(account.createRoute("Wednesday"));
        click(R.id.addWaypointButton);
        AddWaypointFragment screen = (AddWaypointFragment) current(activity);
        ((Spinner) screen.requireView().findViewById(R.id.typeSelector)).setSelection(1);
        // The type chosen at position 1 is applied before the address is typed.
        idle();
        ((EditText) screen.requireView().findViewById(R.id.addressInput)).setText("100 Main St");
        Address found = new Address(Locale.US);
        found.setAddressLine(0, "100 Main St, Dayton, OH 45402");
        found.setLatitude(39.7597);
        found.setLongitude(-84.1944);
        // The geocoder behind the screen's view model is primed with one result, so the search
        // finds exactly this address.
        shadowOf(WaypointViewModel.getGeocoder(AddWaypointFragment.forwardViewModel(screen))).setFromLocation(List.of(found));
        click(R.id.addressSearchButton);
        // The wait ends when the search result has enabled the add button.
        waitFor(() -> screen.requireView().findViewById(R.id.addWaypointButton).isEnabled());
        click(R.id.addWaypointButton);

        WaypointW waypoint = route().getWaypoints().get(0);
        // The description is the geocoded address line, not the typed text.
        assertEquals("100 Main St, Dayton, OH 45402", waypoint.getDescription());
        assertEquals(39.7597, waypoint.getLatitude(), 1e-9);
        assertTrue(current(activity) instanceof RouteFragment);

        // Item 5 opens the route package's own rename dialog, not the one name() uses.
        contextMenuItem(row(0), 5);
        app.route.RenameDialog rename = null;
        for (Fragment shown : activity.getSupportFragmentManager().getFragments()) {
            // Keeps the last matching fragment; if none is shown, rename stays null and the next
            // line throws.
            rename = shown instanceof app.route.RenameDialog ? (app.route.RenameDialog) shown : rename;
        }
        ((EditText) rename.requireView().findViewById(R.id.nameInput)).setText("Main St office");
        rename.requireView().findViewById(R.id.okButton).performClick();
        idle();
        assertEquals("Main St office", route().getWaypoints().get(0).getDescription());
    }

    /** With completed inspections hidden, the last waypoint still listed is labelled End. */
    @Test
    public void withCompletedHiddenTheLastListedWaypointIsLabelledEnd() throws Exception {
        RouteW route = account.createRoute("Wednesday");
        // All three inspections become waypoints.
        route.addMissingInspections(account.getAllInspections());
        InspectionW.Companion.findById(5002, dao, new AppFileLocator(context)).reset();
        openRoute(route);
        tapMenuItem(activity, R.id.filter_toggle);
        RecyclerView list = current(activity).requireView().findViewById(R.id.recyclerView);
        // After 5002 is reset and the filter toggled, the wait is for two rows, so row 1 is the
        // last one listed.
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        TextView last = row(1).findViewById(R.id.startEndLabel);
        // A hidden label is reported as (no label), so a failure shows that instead of stale text.
        assertEquals("End", last.getVisibility() == View.VISIBLE ? last.getText().toString() : "(no label)");
    }

    @Test
    public void theMapShowsTheInspectionsAndReportsTheUnmappedOnes() throws Exception {
        // An inspection with no coordinates, so the unmapped dialog is expected; the second new
        // one sits at the same point as 5003.
        TestStorage.inspection(context, 5004, InspectionW.LocalStatus.OPEN, "No Coordinates Lane", false, null);
        TestStorage.inspection(context, 5005, InspectionW.LocalStatus.OPEN, "7 Pine Road, rear", false, PINE);
        activity.showInspectionsOnMap(account.getAllInspections());
        idle();
        SyreTixFragment map = (SyreTixFragment) current(activity);
        // Four placed inspections at three distinct points give three markers.
        waitFor(() -> markers(map).size() == 3);

        UnmappedInspectionsDialog dialog = (UnmappedInspectionsDialog) map.getChildFragmentManager().findFragmentByTag("UnmappedInspectionsDialog");
        assertNotNull(dialog);
        View window = googleMap(map).clickMarker(markerAt(map, PINE));
        // The marker's info window lists both inspections at that point, one address per line.
        assertEquals("7 Pine Road, Dayton, OH 45402\n7 Pine Road, rear, Dayton, OH 45402",
                ((TextView) window.findViewById(R.id.infoWindowAddress)).getText().toString());
        // Clicking the info window opens the inspection screen.
        googleMap(map).clickInfoWindow(markerAt(map, PINE));
        idle();
        assertTrue(current(activity) instanceof app.inspection2.InspectionFragment);
    }

    @Test
    public void theHomeAddressIsSetFromAnAddressSearch() throws Exception {
        activity.onHomeAddressClicked();
        idle();
        HomeFragment screen = (HomeFragment) current(activity);
        ((EditText) screen.requireView().findViewById(R.id.addressInput)).setText("1 Courthouse Sq");
        Address found = new Address(Locale.US);
        found.setAddressLine(0, "1 Courthouse Sq, Dayton, OH 45402");
        found.setLatitude(39.7590);
        found.setLongitude(-84.1920);
        // As with waypoints, the home screen's geocoder is primed before searching.
        shadowOf(app.home2.HomeViewModel.geocoderOf(HomeFragment.viewModelOf(screen))).setFromLocation(List.of(found));
        click(R.id.searchButton);
        waitFor(() -> screen.requireView().findViewById(R.id.setHomeAddressButton).isEnabled());
        click(R.id.setHomeAddressButton);

        Account stored = Account.findCurrentAccount(dao, new AppFileLocator(context));
        assertEquals("1 Courthouse Sq, Dayton, OH 45402", stored.getHomeAddress());
        assertEquals(new LatLng(39.7590, -84.1920), stored.getHomeLatLng());
        // Setting the address leaves the home address screen.
        assertFalse(current(activity) instanceof HomeFragment);
    }

    // ---- steps

    private void openRoute(RouteW route) throws Exception {
        activity.showRoutes();
        idle();
        // Opens the first routes row; each test that calls this has created exactly one route.
        row(0).performClick();
        waitFor(() -> current(activity) instanceof RouteFragment);
    }

    private void click(int id) throws Exception {
        // Looks the id up in whichever fragment is current, so one id can hit different buttons on
        // different screens, as addWaypointButton does on the route screen and the add-waypoint
        // screen.
        current(activity).requireView().findViewById(id).performClick();
        idle();
    }

    private void name(String name) throws Exception {
        // The rename dialog shown for adding and renaming routes is found by its tag.
        RenameDialog dialog = (RenameDialog) activity.getSupportFragmentManager().findFragmentByTag("rename_dialog");
        ((EditText) dialog.requireView().findViewById(R.id.nameInput)).setText(name);
        dialog.requireView().findViewById(R.id.okButton).performClick();
        idle();
    }

    private View row(int position) throws Exception {
        RecyclerView list = current(activity).requireView().findViewById(R.id.recyclerView);
        // Scrolling on each poll makes the list bind a holder for a position that is off screen;
        // until that row is laid out the lookup returns null.
        waitFor(() -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private View rowWithText(String text) throws Exception {
        RecyclerView list = current(activity).requireView().findViewById(R.id.recyclerView);
        // Polls until an attached row contains the text, then searches again to return it.
        waitFor(() -> findText(list, text) != null);
        return findText(list, text);
    }

    private static View findText(RecyclerView list, String text) {
        // Only attached child views are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (containsText(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean containsText(View view, String text) {
        // Substring match, depth first through nested groups.
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (containsText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A long press on the row, then the menu item with this id. */
    private void contextMenuItem(View row, int itemId) throws Exception {
        // The row's own context menu listener fills the builder, and the chosen item goes straight
        // to the current fragment without any menu being shown; findItem gives null for an id the
        // row did not add.
        ContextMenuBuilder menu = new ContextMenuBuilder(activity);
        row.createContextMenu(menu);
        current(activity).onContextItemSelected(menu.findItem(itemId));
        idle();
    }

    /** One finger stroke along the edges of the drawing overlay. */
    private void drawAround(View overlay) throws Exception {
        // Points sit one pixel inside the edges: down at the top left, moves through top right and
        // bottom right, up at bottom left, each event one millisecond after the last.
        float right = overlay.getWidth() - 1;
        float bottom = overlay.getHeight() - 1;
        float[][] points = {{1, 1}, {right, 1}, {right, bottom}, {1, bottom}};
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            // i = 0 is ACTION_DOWN, i = 3 is ACTION_UP, and 1 and 2 are ACTION_MOVE.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            overlay.dispatchTouchEvent(MotionEvent.obtain(down, down + i, action, points[i][0], points[i][1], 0));
        }
        idle();
    }

    private RouteW route() {
        // Each test that calls this works with a single route, so the first is the one under test.
        return account.getRoutes().get(0);
    }

    private List<String> routeNames() throws Exception {
        RecyclerView list = current(activity).requireView().findViewById(R.id.recyclerView);
        // Idle first so the adapter has bound the latest names; only attached rows are read.
        idle();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameLabel)).getText().toString());
        }
        return names;
    }

    private static List<Long> inspectionIds(RouteW route) {
        List<Long> ids = new ArrayList<>();
        for (WaypointW waypoint : route.getWaypoints()) {
            ids.add(waypoint.getInspectionId());
        }
        return ids;
    }

    private static GoogleMap googleMap(Fragment map) {
        // A one-element array lets the callback lambda hand the map out; idle runs the callback,
        // and null is returned if it has not run.
        GoogleMap[] found = new GoogleMap[1];
        ((MapView) map.requireView().findViewById(R.id.mapView)).getMapAsync(ready -> found[0] = ready);
        idle();
        return found[0];
    }

    private static List<Marker> markers(Fragment map) {
        return googleMap(map).getMarkers();
    }

    private static Marker markerAt(Fragment map, double[] position) {
        for (Marker marker : markers(map)) {
            // Exact coordinate equality, with no tolerance.
            if (marker.getPosition().equals(new LatLng(position[0], position[1]))) {
                return marker;
            }
        }
        throw new AssertionError("no marker at " + position[0] + "," + position[1]);
    }

    /** The route of that name as the server stand-in keeps it, read through the app's client. */
    private Route2 serverRoute(String name) {
        try {
            // A new client logs in on every call and reads the routes from the profile, so the
            // result is what the server holds at that moment.
            ApiClient2 client = new ApiClient2(context);
            client.login("inspector", "secret", null, false, new DeviceInfo(context), new ServerConfig(context));
            for (Object route : client.getProfile().getRoutes()) {
                if (name.equals(((Route2) route).getName())) {
                    return (Route2) route;
                }
            }
            return null;
        } catch (Exception e) {
            // Failures become AssertionError, so callers, including waitFor conditions, handle no
            // checked exceptions.
            throw new AssertionError(e);
        }
    }

}
