/*
 * Drives the inspection screen's crew tab and the ObviLix search screen through Robolectric,
 * against a server that StandInServer starts once for the whole class. Each test starts from a
 * fresh database and a real login through LoginActivityTest.submit, then waits until the account
 * has its ObviLix contact stored. Tests on the crew tab store inspection 5002 with download and
 * open it with openAspenTab. They then poll with waitFor, which idles the main looper and sleeps
 * between checks so that work finishing on other threads can land. Tests on the search screen
 * instead launch ObviLixSearchActivity directly, with the inspector user ID in an extra.
 */
package app.crew;

import static com.galsabex.android.Views.findText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.inspection.InspectionSummary;
import app.inspection.ServerInspection;
import app.inspection3.InspectionIntents;
import app.inspections.store.AppFileLocator;

import com.galsabex.android.R;
import com.galsabex.android.StandInServer;
import com.galsabex.android.activities.InspectionActivity;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.ObviLixBuddyW;
import com.galsabex.android.model.activerecord.TestStorage;
import com.galsabex.android.screens.aspengrovesearch.ObviLixSearchActivity;
import com.galsabex.android.screens.login.LoginActivityTest;

import galsabex.server.CompanyServer;

import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The Aspen tab of an ObviLix inspection: the crew list, a check-in with a reason, and a visitor
 * found on the company server stand-in and added.
 */
@RunWith(RobolectricTestRunner.class)
public class AspenCrewJobsTest {
    /**
     * Static because it is started before the first test and stopped after the last one.
     */
    private static CompanyServer server;
    private final Application context = RuntimeEnvironment.getApplication();
    private DaoProviderActiveRecord dao;
    private AppFileLocator files;
    private Account account;
    /**
     * JUnit makes a new instance for each test, so this is null unless that test opened the
     * inspection screen through openAspenTab.
     */
    private ActivityController<InspectionActivity> opened;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(server);
    }

    /** Logs in through the login screen, which looks up the inspector's own ObviLix contact. */
    @Before
    public void logIn() throws Exception {
        dao = TestStorage.freshDatabase(context);
        files = new AppFileLocator(context);
        // The login screen must be finishing, meaning the submit was accepted; the contact lookup
        // it starts completes later, hence the wait on the next line.
        assertTrue(LoginActivityTest.submit("inspector", "secret").isFinishing());
        waitFor(() -> Account.Companion.findAccountByUsername(dao, files, "inspector").getObviLixContact() != null);
        // Read again after the wait so the test holds an account that already carries the contact.
        account = Account.Companion.findAccountByUsername(dao, files, "inspector");
        // Both location permissions are granted and the GPS provider is enabled on the shadow
        // LocationManager before any screen is built.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    /** Closing the screen stops the crew tab's refresh timer, which outlives the test otherwise. */
    @After
    public void closeScreen() {
        if (opened != null) {
            // Drives the activity through pause, stop and destroy, the order its lifecycle
            // requires.
            opened.pause().stop().destroy();
        }
    }

    @Test
    public void theAspenTabListsTheCrewAndChecksAMemberInWithAReason() throws Exception {
        // Stores buddy 3002 for inspector 101 before the download, so the crew list shows this
        // visitor unchecked next to the other crew row.
        ObviLixBuddyW ray = ObviLixBuddyW.create(dao, 101, new JSONObject("{\"ContactID\":3002,\"FirstName\":\"Ray\","
                + "\"LastName\":\"Ortiz\",\"Vendor\":\"Peck Field Services\"}"), false);
        InspectionW inspection = download();
        InspectionActivity activity = openAspenTab(inspection);

        // The crew list fills in asynchronously, so the test polls until the stored buddy's name
        // appears.
        waitFor(() -> findText(activity, "Ray Ortiz") != null);
        assertNotNull(findText(activity, "Ines Peck"));
        assertFalse(checkBoxOf(findText(activity, "Ray Ortiz")).isChecked());

        // The check-in button is awaited because it may only be shown once the list has loaded;
        // clicking it checks in the other crew row without asking for a reason.
        waitFor(() -> activity.findViewById(R.id.checkInButton).isShown());
        activity.findViewById(R.id.checkInButton).performClick();
        idle();
        assertTrue(checkBoxOf(findText(activity, "Ines Peck")).isChecked());

        // rowOf climbs from the name label to the clickable row; tapping an unchecked visitor
        // opens a reason dialog instead of checking the row at once.
        rowOf(findText(activity, "Ray Ortiz")).performClick();
        idle();
        // The dialog fragment is found by its tag only after the looper has idled and the
        // transaction has run.
        DialogFragment reason = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("CheckInReasonDialog");
        AlertDialog dialog = (AlertDialog) reason.getDialog();
        assertEquals("Why are you checking in Ray Ortiz?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.inputView)).setText("Carrying the ladder");
        // The positive button confirms the check-in with the typed reason.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertTrue(checkBoxOf(findText(activity, "Ray Ortiz")).isChecked());
        // Reloads the inspection from the database, so the checks below cover what was persisted
        // and not the screen's own copy.
        InspectionW stored = InspectionW.findById(inspection.getInspectionId(), dao, files);
        assertTrue(stored.getObviLixVisit().hasWorker(ray));
        JSONArray workers = stored.getObviLixVisit().toJsonObject().getJSONArray("Workers");
        // Two workers in order: the crew leader first, then the visitor carrying the typed reason.
        assertEquals(2, workers.length());
        assertTrue(workers.getJSONObject(0).getBoolean("IsCrewLeader"));
        assertEquals("Ray", workers.getJSONObject(1).getString("FirstName"));
        assertEquals("Carrying the ladder", workers.getJSONObject(1).getString("Reason"));
    }

    @Test
    public void aVisitorFoundByNameIsAddedToTheCrew() throws Exception {
        InspectionActivity activity = openAspenTab(download());
        waitFor(() -> findText(activity, "Ines Peck") != null);

        // The shadow records the intent started for a result instead of launching it, so the test
        // builds the search activity from that same intent.
        activity.findViewById(R.id.addVisitorButton).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ObviLixSearchActivity.class.getName(), started.intent.getComponent().getClassName());
        ObviLixSearchActivity search = Robolectric.buildActivity(ObviLixSearchActivity.class, started.intent).setup().get();
        ((EditText) search.findViewById(R.id.firstNameInput)).setText("ray");
        ((EditText) search.findViewById(R.id.lastNameInput)).setText("ortiz");
        // The names are typed in lower case, and the search still has to return exactly one match.
        search.findViewById(R.id.searchButton).performClick();
        ListView results = search.findViewById(R.id.searchResultsListView);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        View row = results.getAdapter().getView(0, null, results);
        assertEquals("Ray", ((TextView) row.findViewById(R.id.aspen_grove_buddy_list_item_firstname)).getText().toString());
        // Picking the row stores contact 3002 as a buddy on the account and finishes the search
        // with RESULT_OK.
        results.performItemClick(row, 0, 0);

        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertNotNull(account.getObviLixBuddy(3002));
        // Handing the result back to the inspection screen is what makes the crew tab list the new
        // visitor.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitFor(() -> findText(activity, "Ray Ortiz") != null);
    }

    @Test
    public void aVisitorIsFoundByAbcNumberAndAWrongNumberIsRefused() throws Exception {
        // Inspector user ID 101 is the same one the inspection and buddy in the other tests use.
        Intent intent = new Intent().setClass(context, ObviLixSearchActivity.class)
                .putExtra("com.galsabex.android.inspector_user_id", 101);
        ObviLixSearchActivity search = Robolectric.buildActivity(ObviLixSearchActivity.class, intent).setup().get();
        EditText abcNumber = search.findViewById(R.id.abcNumberInput);

        // A number in a form the screen refuses: it shows a notification dialog instead of
        // searching.
        abcNumber.setText("PF1002");
        search.findViewById(R.id.searchButton).performClick();
        idle();
        DialogFragment refusal = (DialogFragment) search.getSupportFragmentManager().findFragmentByTag("UtilsNotificationDialog");
        AlertDialog dialog = (AlertDialog) refusal.getDialog();
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("Wrong ABC number format."));
        // The dialog is dismissed before the next search so that only one notification fragment
        // exists.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        // This longer number is accepted and finds contact 3002.
        abcNumber.setText("PF100000002");
        search.findViewById(R.id.searchButton).performClick();
        ListView results = search.findViewById(R.id.searchResultsListView);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getCount() == 1);
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertEquals("Ray Ortiz", account.getObviLixBuddy(3002).getContactName());
    }

    @Test
    public void aVisitorTypedInIsSavedOnlyWithTheRequiredFieldsAndAValidNumber() throws Exception {
        Intent intent = new Intent().setClass(context, ObviLixSearchActivity.class)
                .putExtra("com.galsabex.android.inspector_user_id", 101);
        ObviLixSearchActivity search = Robolectric.buildActivity(ObviLixSearchActivity.class, intent).setup().get();
        ((EditText) search.findViewById(R.id.visitorFirstNameInput)).setText("Lou");
        ((EditText) search.findViewById(R.id.visitorLastNameInput)).setText("Banks");
        // First and last name alone are not enough to save, so the screen stays open.
        search.findViewById(R.id.saveVisitorButton).performClick();
        assertFalse(search.isFinishing());

        ((EditText) search.findViewById(R.id.visitorOrganizationInput)).setText("Banks Roofing");
        ((EditText) search.findViewById(R.id.visitorAbcNumberInput)).setText("12");
        // With an organization filled in, a two-character ABC number still blocks the save.
        search.findViewById(R.id.saveVisitorButton).performClick();
        assertFalse(search.isFinishing());

        ((EditText) search.findViewById(R.id.visitorAbcNumberInput)).setText("");
        search.findViewById(R.id.saveVisitorButton).performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        // Reads the first buddy on the account and checks that the typed name and organization
        // were kept.
        ObviLixBuddyW visitor = account.getObviLixBuddies().get(0);
        assertEquals("Lou Banks", visitor.getContactName());
        assertEquals("Banks Roofing", visitor.getContact().getVendor());
    }

    /**
     * Stores the stand-in's ObviLix inspection 5002 the way the download does.
     */
    private InspectionW download() throws Exception {
        // The same 32-character hash is used for both the form template and the render data.
        String hash = "0123456789abcdef0123456789abcdef";
        ServerInspection server = new ServerInspection(new JSONObject("{\"ID\":5002,\"InspectorUserID\":101,\"ClientID\":31,"
                + "\"Status\":1,\"InspectionVersion\":3,\"LabelGroupID\":1,\"FormTemplateID\":11,\"FormTemplateHash\":\"" + hash + "\","
                + "\"RenderDataHash\":\"" + hash + "\",\"AssignmentTimestamp\":\"2024-05-03T14:00:00.000Z\","
                + "\"Address1\":\"480 Oak Avenue\",\"City\":\"Kettering\",\"State\":\"OH\",\"Zip\":\"45429\","
                + "\"ClientName\":\"Aspen Grove\",\"Latitude\":39.6895,\"Longitude\":-84.1688,\"IsObviLix\":true}"));
        // findOrCreate keys the local inspection on the summary, and applyRemoteData then copies
        // the server fields onto it.
        InspectionW inspection = InspectionW.Companion.findOrCreate(account, new InspectionSummary(server));
        inspection.applyRemoteData(server);
        return inspection;
    }

    private InspectionActivity openAspenTab(InspectionW inspection) {
        // setup moves the activity through create, start and resume; the controller is kept so
        // closeScreen can tear it down.
        opened = Robolectric.buildActivity(InspectionActivity.class,
                new InspectionIntents(null).buildIntentForInspection(context, inspection)).setup();
        InspectionActivity activity = opened.get();
        idle();
        ActionBar bar = activity.getSupportActionBar();
        // Selects the tab whose text is "Aspen"; contentEquals compares against the tab's
        // CharSequence, and if no tab matches, the selection stays unchanged.
        for (int i = 0; i < bar.getTabCount(); i++) {
            if ("Aspen".contentEquals(bar.getTabAt(i).getText())) {
                bar.setSelectedNavigationItem(i);
            }
        }
        // Idles again so the tab switch and the fragment it shows take effect before the test
        // looks for views.
        idle();
        return activity;
    }

    private static View rowOf(View view) {
        // Climbs from a view to the nearest ancestor with a click listener, which is the list row;
        // a view that has a listener itself is returned as it is.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static CheckBox checkBoxOf(View label) {
        return rowOf(label).findViewById(R.id.checkbox);
    }

    private static void idle() {
        // Runs the tasks due now on the paused main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 100 checks with 50 ms sleeps between them, about five seconds in all; each round
        // idles the main looper before testing the condition, so results posted meanwhile are
        // applied first.
        for (int i = 0; i < 100; i++) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        // Reached only after all 100 checks have failed.
        throw new AssertionError("condition not met");
    }
}
