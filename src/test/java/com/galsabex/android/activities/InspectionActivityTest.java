/*
 * Drives the inspection screen through Robolectric on inspector work downloaded by the sync
 * service from a StandInServer. Each test uses `download` to start the server, optionally edits
 * its JSON data through the change callback, and then syncs. It then starts screens through
 * `start`, which records every activity controller so `close` can tear them down after the test.
 * The remaining helpers work on the live view tree and fragment manager: `select` switches tabs,
 * `tap` and `withText` find views by text prefix, and `dialog`/`answer` find and click alert
 * dialogs. Results are checked against the stored inspection, the started intents and the visible
 * text.
 */
package com.galsabex.android.activities;

import static com.galsabex.android.MainLooper.idle;
import static com.galsabex.android.MainLooper.waitFor;
import static com.galsabex.android.Views.current;
import static com.galsabex.android.Views.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galsabex.android.R;
import com.galsabex.android.StandInServer;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.Inspection;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.RouteW;
import com.galsabex.android.model.activerecord.TestStorage;
import com.galsabex.android.model.activerecord.WaypointW;
import com.galsabex.android.networking.galsabex.GalsaBexDownloadService;
import com.galsabex.android.screens.login.LoginActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;

import galsabex.server.CompanyServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import app.dordetec.MileageInputFragment;
import app.inspection.list.InspectionListFragment;
import app.inspection.ui2.EventDetailFragment;
import app.inspection3.InspectionIntents;
import app.inspection3.InspectionTab;
import app.routes2.RouteListFragment;
import dialogs.AlertDialogFragment;
import dialogs.CoordinatesPromptDialog;
import dialogs.FileDownloadDialog;
import dialogs.LocationAccessDialog;
import locationpicker.LocationPickerFragment;
import mileage.MileageReminderDialog;

/**
 * The inspection screen as the app opens it for a downloaded inspection: its tabs, its start-up
 * prompts, the info tab's tools and the events tab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InspectionActivityTest.DeviceGeocoder.class)
public class InspectionActivityTest {
    /**
     * A GPS fix as latitude at index 0 and longitude at index 1, fed to the simulated location
     * manager by `withGps` and compared with stored coordinates to show the GPS value was used.
     */
    private static final double[] FIX = {39.7601, -84.1902};

    /**
     * Started anew by each `download` call and stopped in `close`, so each test gets its own
     * server.
     */
    private CompanyServer server;
    private ServiceController<GalsaBexDownloadService> download;
    /**
     * Every activity controller created by `start`, kept so `close` can pause, stop and destroy
     * each one after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's geocoder: Robolectric answers only its listener form, the app asks the plain one. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so its value outlives a test within the same run; `freshStorage` resets it to an
         * empty list before each test, and tests that need a geocoding result replace it.
         */
        static List<Address> answer = List.of();

        /**
         * Shadows the six-argument form that also takes a bounding box; every argument is ignored
         * and the current `answer` list is returned.
         */
        @Implementation
        protected List<Address> getFromLocationName(String name, int max, double a, double b, double c, double d) {
            return answer;
        }
    }

    @Before
    public void freshStorage() throws Exception {
        // Each test starts from an empty database, so inspections, accounts and routes come only
        // from that test's own download.
        TestStorage.freshDatabase(app());
        DeviceGeocoder.answer = List.of();
    }

    /** Closing the screens stops their GPS polling and the service, which outlive a test otherwise. */
    @After
    public void close() {
        for (ActivityController<?> controller : opened) {
            // Walks each screen through the normal teardown order; skipping `pause` or `stop`
            // before `destroy` would not match a real lifecycle.
            controller.pause().stop().destroy();
        }
        if (download != null) {
            download.destroy();
        }
        StandInServer.stop(server);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The inspector's work downloaded from the stand-in, reminders off unless a test wants them. */
    private Account download(StandInServer.Change change) throws Exception {
        // The change callback receives the server's JSON data before the sync, as the tests'
        // lambdas show, so a test can add flags or remove entries.
        server = StandInServer.start(change);
        // Stores the logged-in account with the password the server accepts;
        // `aRefusedLoginDuringADownloadAsksForTheLoginAndDownloadsAfterIt` later overwrites it
        // with another password.
        Account account = TestStorage.account(app(), "secret");
        download = Robolectric.buildService(GalsaBexDownloadService.class).create();
        download.get().startSync();
        // Blocks until the service reports the sync done, so the data is stored before any screen
        // opens.
        waitFor(download.get()::isDone);
        // The error list is also the failure message, so a failed sync shows its errors instead of
        // a bare assertion failure.
        assertTrue(download.get().getProgress().getErrors().toString(), download.get().getProgress().getErrors().isEmpty());
        // Turned off so the mileage reminder dialog does not appear in tests that are not about
        // it; the mileage test switches it back on after this returns.
        account.setMileageTrackingReminderStatus(Account.MileageTrackingReminderStatus.Off.INSTANCE);
        return account;
    }

    private static InspectionW stored(Account account, long id) {
        return InspectionW.Companion.findById(id, account.getDaoProvider(), account.getFileProvider());
    }

    private static void withGps() {
        // Without the fine-location grant the app would not be given the simulated fix.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(FIX[0]);
        fix.setLongitude(FIX[1]);
        fix.setAccuracy(5f);
        // Stamped with the current time rather than left at zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(app().getSystemService(LocationManager.class)).simulateLocation(fix);
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // `setup` runs the activity through create, start and resume and makes it visible; `idle`
        // then runs the work the screen posted while starting.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    private InspectionActivity open(long id) {
        // Passes no position (the two trailing nulls), unlike the tests that pass coordinates and
        // expect the navigation offer.
        return start(InspectionActivity.class, new InspectionIntents(null).buildInspectionIntent(app(), id, null, null));
    }

    private static List<InspectionTab> tabs(InspectionActivity activity) {
        List<InspectionTab> tabs = new ArrayList<>();
        ActionBar bar = activity.getSupportActionBar();
        for (int i = 0; i < bar.getTabCount(); i++) {
            // Each tab carries its `InspectionTab` as its tag, so the list keeps the bar's order
            // and can be compared with an expected list.
            tabs.add((InspectionTab) bar.getTabAt(i).getTag());
        }
        return tabs;
    }

    /** Selects the tab and returns its page once shown. */
    private static Fragment select(InspectionActivity activity, InspectionTab tab) throws InterruptedException {
        // The tab must be in the bar: the index comes from the `tabs` list, which follows the
        // bar's order.
        activity.getSupportActionBar().setSelectedNavigationItem(tabs(activity).indexOf(tab));
        waitFor(() -> {
            // Pages are looked up by the tab's enum name; the wait ends only once the page is
            // visible and has a view, because a page can be added before it is shown.
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tab.name());
            return page != null && page.isVisible() && page.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tab.name());
    }

    private static <T extends DialogFragment> T dialog(InspectionActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // A non-null `getDialog` means the fragment has built its dialog; the first such
            // fragment of the type is returned, or null when none is showing.
            if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    private static void answer(DialogFragment dialog, int button) {
        answer(dialog.getDialog(), button);
    }

    private static void answer(Dialog dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        idle();
    }

    private static View withText(Activity activity, String text) {
        // Searches the whole window, including the action bar, after laying it out.
        return find(layOut(activity.getWindow().getDecorView(), 20000), text);
    }

    private static View find(View view, String text) {
        // Matches by prefix and only on shown views, so hidden text never matches; for example,
        // "39.759" matches a label reading "39.7590…".
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().startsWith(text)) {
            return view;
        }
        // Depth-first in child order, returning the first match; views that are not groups end the
        // loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the row or button showing the text. */
    private static void tap(View root, String text) throws InterruptedException {
        // Waits until the text has appeared; the search that follows reuses the layout done during
        // the wait.
        waitFor(() -> find(layOut(root, 20000), text) != null);
        View view = find(root, text);
        // The matched label is often not clickable itself, so the click goes to the nearest
        // ancestor with a listener, such as the list row or button holding it.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    private static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    private static int rows(Fragment page) {
        // Counts the adapter's items, not the laid-out children, so rows scrolled off screen still
        // count.
        return ((RecyclerView) page.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void aDownloadedInspectionOpensFromItsListRowWithItsTabs() throws Exception {
        // Two open inspections are expected on the home screen, and the one at "480 Oak Avenue" is
        // opened by tapping its row in the list.
        download(data -> { });
        HomeActivity home = start(HomeActivity.class, null);
        tap(home, "Open (2)");
        waitFor(() -> current(home) instanceof InspectionListFragment);
        tap(home, "480 Oak Avenue");

        // Starts the activity from the intent the home screen fired, so the screen is opened
        // exactly as the list opens it.
        InspectionActivity obviLix = start(InspectionActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals(List.of(InspectionTab.INFO, InspectionTab.EVENTS, InspectionTab.FORM, InspectionTab.IMAGES, InspectionTab.ASPEN), tabs(obviLix));
        assertNotNull(withText(obviLix, "Aspen Grove"));
        select(obviLix, InspectionTab.EVENTS);
        // Selected directly rather than through `select`, because the form page is expected never
        // to appear for this inspection.
        obviLix.getSupportActionBar().setSelectedNavigationItem(tabs(obviLix).indexOf(InspectionTab.FORM));
        idle();
        assertNull(obviLix.getSupportFragmentManager().findFragmentByTag("FORM"));
        // Choosing the form tab shows a dialog instead of the page; once it is dismissed, the bar
        // is expected to sit on the aspen tab.
        ShadowDialog.getLatestDialog().dismiss();
        idle();
        assertEquals(InspectionTab.ASPEN, obviLix.getSupportActionBar().getSelectedTab().getTag());
        select(obviLix, InspectionTab.ASPEN);

        // Inspection 5001 has no aspen or events tab and takes its title from its address.
        InspectionActivity plain = open(5001);
        assertEquals(List.of(InspectionTab.INFO, InspectionTab.FORM, InspectionTab.IMAGES), tabs(plain));
        assertTrue(plain.getTitle().toString().startsWith("12 Elm Street"));
        select(plain, InspectionTab.FORM);
        select(plain, InspectionTab.IMAGES);
    }

    @Test
    public void theMileageReminderAndTheLocationAccessExplanationLeadToTheirScreens() throws Exception {
        download(data -> { }).setMileageTrackingReminderStatus(Account.MileageTrackingReminderStatus.On.INSTANCE);
        InspectionActivity activity = start(InspectionActivity.class,
                new InspectionIntents(null).buildInspectionIntent(app(), 5001, 39.7589, -84.1916));

        // With location permission not yet granted, the location explanation comes first and no
        // alert dialog such as the navigation offer is showing.
        assertNull(dialog(activity, AlertDialogFragment.class));
        answer(dialog(activity, LocationAccessDialog.class), DialogInterface.BUTTON_POSITIVE);
        // The positive answer requests the location permission with request code 3.
        assertEquals(3, shadowOf(activity).getLastRequestedPermission().requestCode);
        answer(dialog(activity, MileageReminderDialog.class), DialogInterface.BUTTON_POSITIVE);
        // The reminder's positive answer opens mileage entry, and the tabs leave the action bar
        // while it is shown.
        assertTrue(current(activity) instanceof MileageInputFragment);
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getSupportActionBar().getNavigationMode());
    }

    @Test
    public void openedWithAPositionItOffersNavigationThenTheCoordinatesPromptTakesTheGpsFix() throws Exception {
        // Marks the first downloaded inspection as one whose coordinates the user must be asked
        // for.
        Account account = download(data -> data.getJSONArray("Inspections").getJSONObject(0).put("PromptUserForCoordinates", true));
        withGps();
        InspectionActivity activity = start(InspectionActivity.class,
                new InspectionIntents(null).buildInspectionIntent(app(), 5001, 39.7589, -84.1916));

        // With GPS granted and a position in the intent, the navigation offer shows first and the
        // coordinates prompt waits behind it.
        AlertDialogFragment offer = dialog(activity, AlertDialogFragment.class);
        assertEquals("Navigation", offer.requireArguments().getString("title"));
        assertNull(dialog(activity, CoordinatesPromptDialog.class));
        answer(offer, DialogInterface.BUTTON_POSITIVE);
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        // The map intent's data must contain the destination latitude passed in the intent,
        // 39.7589.
        assertTrue(map.getDataString(), map.getDataString().contains("39.7589"));

        // Accepting the prompt stores the GPS fix, 39.7601, as the coordinates with source GPS and
        // clears the prompt flag.
        answer(dialog(activity, CoordinatesPromptDialog.class), DialogInterface.BUTTON_POSITIVE);
        InspectionW inspection = stored(account, 5001);
        assertEquals(FIX[0], inspection.getLatitude(), 1e-9);
        assertEquals(InspectionW.LatLngSource.GPS, inspection.getLatLngSource());
        assertFalse(inspection.getPromptUserForCoordinates());
    }

    @Test
    public void theInfoTabSetsCoordinatesFromTheGeocodedAddressAndAfterAResetFromGps() throws Exception {
        Account account = download(data -> { });
        withGps();
        Address address = new Address(Locale.US);
        address.setLatitude(39.7590);
        address.setLongitude(-84.1920);
        DeviceGeocoder.answer = List.of(address);
        InspectionActivity activity = open(5001);
        assertNotNull(withText(activity, "Gate code 4411."));

        // The address button can start disabled, so the tap waits until it is enabled.
        waitFor(() -> withText(activity, "Set Using Address").isEnabled());
        tap(activity, "Set Using Address");
        assertEquals(InspectionW.LatLngSource.GOOGLE_GEOCODING, stored(account, 5001).getLatLngSource());
        // A stored latitude of 39.7590 is shown as "39.759", which is why only that prefix is
        // checked.
        assertNotNull(withText(activity, "39.759"));

        tap(activity, "Reset Coordinates");
        // Resetting needs confirmation in a dialog before "Set Using GPS" can be used.
        answer(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        tap(activity, "Set Using GPS");
        assertEquals(FIX[0], stored(account, 5001).getLatitude(), 1e-9);
        assertNotNull(withText(activity, String.valueOf(FIX[0])));
    }

    @Test
    public void thePinDropPickerSetsTheCoordinates() throws Exception {
        Account account = download(data -> { });
        InspectionActivity activity = open(5001);

        tap(activity, "Set Using Pin Drop");
        waitFor(() -> current(activity) instanceof LocationPickerFragment && current(activity).getView() != null);
        // A one-element array lets the map callback lambda hand the map out, since a lambda cannot
        // assign a local variable.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(ready -> map[0] = ready);
        idle();
        // Drops the pin at a point different from both the GPS fix and the intent's position, so
        // the stored 39.7555 can only come from the pin.
        map[0].clickMap(new LatLng(39.7555, -84.1877));
        idle();
        activity.findViewById(R.id.setLocationToPinButton).performClick();
        // Setting the pin closes the picker; the wait ends once the info page is visible again.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("INFO").isVisible());

        assertEquals(InspectionW.LatLngSource.PIN_DROP, stored(account, 5001).getLatLngSource());
        assertNotNull(withText(activity, "39.7555"));
    }

    @Test
    public void addToRoutePutsTheInspectionOnTheChosenRoute() throws Exception {
        // Removes the first waypoint of the first route from the server data before the download.
        Account account = download(data -> data.getJSONArray("Routes").getJSONObject(0).getJSONArray("Waypoints").remove(0));
        InspectionActivity activity = open(5001);

        tap(activity, "Add To Route");
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("RouteSelectorDialog") instanceof RouteListFragment);
        RouteListFragment picker = (RouteListFragment) activity.getSupportFragmentManager().findFragmentByTag("RouteSelectorDialog");
        // The route picker is a dialog with its own window, so the tap searches that window's
        // views rather than the activity's.
        tap(picker.getDialog().getWindow().getDecorView(), "Tuesday");

        RouteW route = account.getRoutes().get(0);
        List<Long> onRoute = new ArrayList<>();
        for (WaypointW waypoint : route.getWaypoints()) {
            onRoute.add(waypoint.getInspectionId());
        }
        // The message lists the inspection ids on the route, so a failure shows what is on it.
        assertTrue(onRoute.toString(), onRoute.contains(5001L));
        assertNotNull(withText(activity, "Tuesday - Waypoint #"));
    }

    @Test
    public void aMissingCompanyPhotoAndAttachmentAreDownloadedAndTheAttachmentOpens() throws Exception {
        Account account = download(data -> { });
        // Read before the screen opens, and the same object is checked after the download so the
        // photo's file state can be seen.
        InspectionW inspection = stored(account, 5001);
        InspectionActivity activity = open(5001);

        tap(activity, "Download Property Photo");
        // The download button disappears once the photo is stored, after which the image view
        // shows.
        waitFor(() -> withText(activity, "Download Property Photo") == null);
        assertFalse(inspection.getPropertyPhoto().isFileModified());
        assertNotNull(activity.findViewById(R.id.imageView));

        tap(activity, "scope.txt");
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // No download dialog should still be showing once the attachment's view intent has gone
        // out.
        assertNull(dialog(activity, FileDownloadDialog.class));
        // Reads the attachment through the intent's content URI to prove the downloaded file is
        // the one shared.
        try (InputStream in = activity.getContentResolver().openInputStream(view.getData())) {
            assertEquals("Exterior only. Photograph all four sides.", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aRefusedLoginDuringADownloadAsksForTheLoginAndDownloadsAfterIt() throws Exception {
        download(data -> { });
        // Overwrites the stored account with a password the server refuses, so the attachment
        // download fails on login.
        TestStorage.account(app(), "an old password");
        InspectionActivity activity = open(5001);

        tap(activity, "scope.txt");
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestStorage.account(app(), "secret");
        // Clears the intents started so far, so the next check sees only what happens after the
        // login result.
        shadowOf(activity).clearNextStartedActivities();
        // Returns a successful login with the good password stored again; the screen is then
        // expected to retry and open the attachment.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);

        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void theEventsTabListsEventsAddsOneAndOpensItsDetail() throws Exception {
        // Caps the second inspection at one pending event, so adding one more should hit the
        // limit.
        Account account = download(data -> data.getJSONArray("Inspections").getJSONObject(1).put("MaxPendingEvents", 1));
        InspectionActivity activity = open(5002);
        Fragment events = select(activity, InspectionTab.EVENTS);
        // The inspection starts with exactly one event listed.
        waitFor(() -> rows(events) == 1);
        assertNotNull(withText(activity, "Ines Peck"));

        events.getView().findViewById(R.id.addNewEventButton).performClick();
        waitFor(() -> current(activity) instanceof EventDetailFragment && current(activity).getView() != null);
        // The event detail hides the tabs; they must come back after the back stack is popped.
        assertEquals(ActionBar.NAVIGATION_MODE_STANDARD, activity.getSupportActionBar().getNavigationMode());
        assertTrue(activity.findViewById(R.id.readyForUploadSwitch).isShown());
        // The new event is stored as soon as the detail opens, before anything is entered.
        assertEquals(2, stored(account, 5002).getEvents().size());

        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> events.isVisible() && rows(events) == 2);
        assertEquals(ActionBar.NAVIGATION_MODE_TABS, activity.getSupportActionBar().getNavigationMode());
        // With two events and the limit of one, the add button is disabled and the warning label
        // shows text.
        assertFalse(events.getView().findViewById(R.id.addNewEventButton).isEnabled());
        TextView limit = events.getView().findViewById(R.id.warningMessageLabel);
        assertTrue(limit.isShown() && limit.getText().length() > 0);
    }

    /** Adding an event to an inspection that was only waiting for photos puts it back to open. */
    @Test
    public void addingAnEventToAnInspectionThatNeedsPhotosReopensIt() throws Exception {
        Account account = download(data -> { });
        Inspection row = account.getDaoProvider().getInspectionDao().findById(5002);
        // Sets the stored status field directly and saves the row, since the downloaded data
        // leaves the inspection open.
        TestStorage.set(row, "localStatus", InspectionW.LocalStatus.NEEDS_PHOTOS.getRawValue());
        row.save();
        InspectionActivity activity = open(5002);
        Fragment events = select(activity, InspectionTab.EVENTS);
        waitFor(() -> rows(events) == 1);
        // Opening the screen and its events tab alone leaves the status unchanged; only the add
        // changes it.
        assertEquals(InspectionW.LocalStatus.NEEDS_PHOTOS, stored(account, 5002).getLocalStatus());

        events.getView().findViewById(R.id.addNewEventButton).performClick();
        waitFor(() -> current(activity) instanceof EventDetailFragment);
        assertEquals(2, stored(account, 5002).getEvents().size());
        assertEquals(InspectionW.LocalStatus.OPEN, stored(account, 5002).getLocalStatus());
    }
}
