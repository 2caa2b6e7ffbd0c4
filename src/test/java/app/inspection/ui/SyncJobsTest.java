/*
 * Drives sync from the home screen in Robolectric against a local company server started by
 * StandInServer. Each test makes a fresh database and an account, hands the app a download or
 * upload service through bindable, taps a button with tap, and then reads the progress screen, the
 * error list or the intents the app starts. Server behaviour is varied by restarting the server
 * with changed data, or by pointing the galsabex.server property at a local port that refuses
 * connections or never answers. The rating prompt tests shift the default time zone and report
 * wifi. stopServer destroys every started activity, stops the server and restores the default time
 * zone.
 */
package app.inspection.ui;

import static com.galsabex.android.MainLooper.waitFor;
import static com.galsabex.android.Views.current;
import static com.galsabex.android.Views.tapMenuItem;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.inspection.list.InspectionListFragment;

import com.galsabex.android.MainLooper;
import com.galsabex.android.R;
import com.galsabex.android.StandInServer;
import com.galsabex.android.activities.HomeActivity;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.ImageLabelW;
import com.galsabex.android.model.activerecord.InspectionImageW;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.SignatureW;
import com.galsabex.android.model.activerecord.TestStorage;
import com.galsabex.android.networking.galsabex.GalsaBexDownloadService;
import com.galsabex.android.networking.galsabex.GalsaBexUploadService;
import com.galsabex.android.screens.login.LoginActivity;

import galsabex.server.CompanyServer;

import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.inspections.store.AppPreferences;
import app.inspections.store.ResolvedRequirement;
import app.photo.RatingPrompter;
import camera.RatingChoice;
import camera.RatingPromptDialog;
import sync.SyncProgress;
import sync.SyncService;

/**
 * Download and upload from the home screen against the company server stand-in, and the error
 * screen of a failed download with its support buttons; the rating prompt after a clean upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {
    /**
     * Started fresh for each test. Tests that need other server data stop it and start a new one
     * with a data change, so stopServer always stops the current one.
     */
    private CompanyServer server;
    /**
     * Every HomeActivity built by startApp, so stopServer can destroy each of them.
     */
    private final List<ActivityController<HomeActivity>> started = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // The database is reset before the server starts, so no test sees an earlier test's
        // accounts or inspections.
        TestStorage.freshDatabase(app());
        server = StandInServer.start();
    }

    /** Closing the app unbinds the sync screens' services, which outlive a test otherwise. */
    @After
    public void stopServer() {
        for (ActivityController<HomeActivity> controller : started) {
            // The calls follow the activity lifecycle order: pause, stop, destroy.
            controller.pause().stop().destroy();
        }
        StandInServer.stop(server);
        // Passing null makes TimeZone fall back to the JVM's own default, undoing the evening and
        // morning zones set by the rating tests.
        TimeZone.setDefault(null);
    }

    private HomeActivity startApp() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Kept so that stopServer can close it.
        started.add(controller);
        return controller.get();
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stand-in's inspector; the app holds nothing else. */
    private static Account account(String password) throws Exception {
        // Stores the account with the given password. The server accepts the login with secret and
        // refuses another password, as aRefusedLoginAsksForTheLoginAndDownloadsAfterIt shows.
        return TestStorage.account(app(), password);
    }

    /** Android creates a bound service on the first bind; Robolectric needs it handed over. */
    private static <T extends SyncService> T bindable(Class<T> type, Intent intent) {
        // Returns the same instance the app binds to, so the test can read its running, done and
        // progress state. Every test here calls this before startApp.
        T service = Robolectric.setupService(type);
        // Robolectric does not create the service on bind, so the binder from onBind is registered
        // for this intent and component.
        shadowOf((Application) app()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), type), service.onBind(intent));
        return service;
    }

    /** Starts the app and taps a home screen button; returns the screen it opens once its sync ends. */
    private static SyncProgressFragment tap(HomeActivity activity, int buttonId, SyncService service) throws InterruptedException {
        // Waits until the current fragment's view holds the button, since the home fragment
        // attaches after setup.
        waitFor(() -> current(activity) != null && current(activity).getView() != null
                && current(activity).getView().findViewById(buttonId) != null);
        current(activity).getView().findViewById(buttonId).performClick();
        // Both flags must hold, so the wait ends only once this tap's sync has started and
        // finished.
        waitFor(() -> current(activity) instanceof SyncProgressFragment && service.isRunning() && service.isDone());
        return (SyncProgressFragment) current(activity);
    }

    private static String text(Fragment fragment, int id) {
        return ((TextView) fragment.getView().findViewById(id)).getText().toString();
    }

    private static boolean shown(Fragment fragment, int id) {
        // True only for VISIBLE; INVISIBLE and GONE both count as not shown.
        return fragment.getView().findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static List<String> errorRows(HomeActivity activity) throws InterruptedException {
        // The list fills after the fragment appears, so the method waits for at least one row,
        // then reads the label of each child currently laid out.
        waitFor(() -> current(activity) instanceof ServerSyncErrorsFragment && current(activity).getView() != null);
        RecyclerView list = current(activity).getView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > 0);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        return rows;
    }

    /** The rating prompt asks only on wifi from 17:00 local time: the zone puts this hour at 20:00. */
    private static void eveningOnWifi() {
        // The offset is (44 - UTC hour) mod 24 hours, so local time is 44 mod 24, which is 20:00.
        // For example, at UTC 10:xx the offset is 34 mod 24 = 10 hours and local time is 20:xx.
        TimeZone.setDefault(new SimpleTimeZone((44 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 * 3600000, "evening"));
        // The shadow ConnectivityManager reports a connected network of type TYPE_WIFI.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    private static List<Long> stored(Account account) {
        List<Long> ids = new ArrayList<>();
        for (InspectionW inspection : account.getAllInspections()) {
            ids.add(inspection.getInspectionId());
        }
        // Sorted so comparisons do not depend on the order in which the account returns
        // inspections.
        Collections.sort(ids);
        return ids;
    }

    @Test
    public void downloadFillsAnEmptyAppWithTheInspectorsWork() throws Exception {
        Account account = account("secret");
        GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));

        SyncProgressFragment screen = tap(startApp(), R.id.downloadButton, service);

        // The download button leads to DownloadFragment, and the download finished with no errors.
        assertTrue(screen instanceof DownloadFragment);
        assertEquals(Collections.emptyList(), service.getProgress().getErrors());
        // The summary text keeps its trailing space.
        assertEquals("Successfully downloaded 2 inspections. ", text(screen, R.id.summaryMessageLabel));
        // The server holds inspections 5001 and 5002 for this inspector, and both are now stored.
        assertEquals(List.of(5001L, 5002L), stored(account));
        // Inspection 5002's verified photo, server render data and template file all arrive with
        // the download.
        InspectionW obviLix = InspectionW.Companion.findById(5002, account.getDaoProvider(), account.getFileProvider());
        assertTrue(obviLix.getVerifiedPhoto().getFile().exists());
        assertNotNull(obviLix.getRenderData().getServerRenderData());
        assertTrue(obviLix.getRenderData().getTemplate().getFile().exists());
    }

    /** The password of the local database stays on the device: a sync sends it to no server. */
    @Test
    public void aSyncSendsTheDatabasePasswordNowhere() throws Exception {
        account("secret");
        GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));

        tap(startApp(), R.id.downloadButton, service);

        // Every metadata map the server recorded is checked for the database password as a value.
        String password = DBManager.INSTANCE.readPassword(app());
        for (Map<String, String> sent : server.metadata()) {
            assertFalse(sent.containsValue(password));
        }
    }

    @Test
    public void uploadSendsAWorkedInspectionWithItsPhotoAndSignature() throws Exception {
        Account account = account("secret");
        GalsaBexDownloadService download = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));
        // The inspection is downloaded directly through the service, not the UI, to set up local
        // work.
        download.startSync();
        waitFor(download::isDone);
        InspectionW inspection = InspectionW.Companion.findById(5001, account.getDaoProvider(), account.getFileProvider());
        // Uses label id 1 from the downloaded labels; the photo file is written after the record
        // exists.
        InspectionImageW photo = inspection.createLabeledImage(ImageLabelW.Companion.findById(account.getDaoProvider(), 1), null);
        try (FileOutputStream out = new FileOutputStream(photo.getFile())) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The integrity hash is refreshed after the bytes are written, so it covers the final
        // file; the signature follows the same order.
        photo.refreshIntegrityHash();
        SignatureW signature = inspection.createSignature("signature");
        try (FileOutputStream out = new FileOutputStream(signature.getFile())) {
            Bitmap.createBitmap(120, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        signature.refreshIntegrityHash();
        // Validating the main form with occupancy vacant and no requirements moves the inspection
        // to READY_FOR_UPLOAD, the state in which the upload sends it.
        inspection.validateMainForm(new JSONObject().put("occupancy", "vacant"), true, null, false,
                new ResolvedRequirement[0], Collections.emptySet());
        assertEquals(InspectionW.LocalStatus.READY_FOR_UPLOAD, inspection.getLocalStatus());
        GalsaBexUploadService upload = bindable(GalsaBexUploadService.class, GalsaBexUploadService.Companion.createIntent(app()));

        SyncProgressFragment screen = tap(startApp(), R.id.uploadButton, upload);

        assertTrue(screen instanceof UploadFragment);
        assertEquals(Collections.emptyList(), upload.getProgress().getErrors());
        assertEquals("Successfully uploaded 1 inspection. ", text(screen, R.id.summaryMessageLabel));
        JSONObject held = server.inspection(5001);
        // On the server the inspection's Status reads 2 after the upload, and its Images object is
        // keyed by the photo's global id.
        assertEquals(2, held.getInt("Status"));
        assertTrue(held.getJSONObject("Images").has(photo.getGlobalId()));
        // The signature reaches the server tagged with its inspection's id.
        assertEquals(5001L, server.signatures().get(0).getLong("InspectionID"));
        assertEquals(InspectionW.LocalStatus.UPLOADED,
                InspectionW.Companion.findById(5001, account.getDaoProvider(), account.getFileProvider()).getLocalStatus());
        // One upload record is kept locally for this upload.
        assertEquals(1, account.getUploadRecords().size());
    }

    @Test
    public void theUploadItemOfSearchResultsUploadsTheListedInspections() throws Exception {
        // TestStorage.download yields the downloaded inspection, which is made ready for upload in
        // the same statement.
        TestStorage.download(account("secret")).validateMainForm(new JSONObject().put("occupancy", "vacant"), true, null, false,
                new ResolvedRequirement[0], Collections.emptySet());
        GalsaBexUploadService upload = bindable(GalsaBexUploadService.class, GalsaBexUploadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();
        waitFor(() -> current(activity) != null);
        // Submitting the search text shows InspectionListFragment. The upload item then starts an
        // UploadFragment whose arguments list only 5001.
        activity.onQueryTextSubmit("Elm");
        waitFor(() -> current(activity) instanceof InspectionListFragment && current(activity).getView() != null);

        tapMenuItem(activity, R.id.upload);
        waitFor(() -> current(activity) instanceof UploadFragment && upload.isRunning() && upload.isDone());
        assertArrayEquals(new long[] {5001}, current(activity).requireArguments().getLongArray("InspectionIds"));
        assertEquals(Collections.emptyList(), upload.getProgress().getErrors());
        assertEquals("Successfully uploaded 1 inspection. ", text(current(activity), R.id.summaryMessageLabel));
    }

    @Test
    public void serverDownShowsTheConnectionErrorScreen() throws Exception {
        // ServerSocket(0) takes a free local port, and closing it at the end of try leaves nothing
        // listening there, so connections are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("galsabex.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        account("secret");
        GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();

        SyncProgressFragment screen = tap(activity, R.id.downloadButton, service);
        assertTrue(shown(screen, R.id.errorMessageLabel));
        assertTrue(shown(screen, R.id.retryButton));
        screen.getView().findViewById(R.id.showErrorsButton).performClick();

        List<String> rows = errorRows(activity);
        // The refused connection yields a single error row, worded as an authentication failure.
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Authentication failed due to an error in the connection to the server."));
    }

    /** Back while a download still waits for the server cancels it and leaves the screen. */
    @Test
    public void backDuringADownloadCancelsItAndLeavesTheScreen() throws Exception {
        // Here the socket stays open for the whole test: connections are accepted into its backlog
        // but never answered, so the download is still waiting when back is pressed.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("galsabex.server", "http://127.0.0.1:" + silent.getLocalPort());
            account("secret");
            GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));
            HomeActivity activity = startApp();
            waitFor(() -> current(activity) != null && current(activity).getView() != null
                    && current(activity).getView().findViewById(R.id.downloadButton) != null);
            current(activity).getView().findViewById(R.id.downloadButton).performClick();
            waitFor(() -> current(activity) instanceof DownloadFragment && service.isRunning());
            // The progress object is kept before back is pressed, so its abort flag can still be
            // read after the screen leaves.
            SyncProgress progress = service.getProgress();

            activity.getOnBackPressedDispatcher().onBackPressed();
            // Idling runs the back handling on the main looper.
            MainLooper.idle();

            assertTrue(progress.isAborted());
            assertFalse(current(activity) instanceof DownloadFragment);
        }
    }

    @Test
    public void aFileThatFailsItsHashShowsTheMismatch() throws Exception {
        // The server's hash for inspection 5002's verified photo is overwritten. The error row
        // quotes it as the expected value and the computed hash as the actual one.
        server.inspection(5002).getJSONObject("VerifiedPhoto").put("Hash", "00000000000000000000000000000000");
        account("secret");
        GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();

        SyncProgressFragment screen = tap(activity, R.id.downloadButton, service);
        screen.getView().findViewById(R.id.showErrorsButton).performClick();

        List<String> rows = errorRows(activity);
        assertEquals(1, rows.size());
        assertTrue(rows.get(0), rows.get(0).startsWith("Verified photo download failed due to hash mismatch (expected: 00000000000000000000000000000000, actual: "));
    }

    @Test
    public void anAssociatedAccountsExpiredPasswordIsReported() throws Exception {
        StandInServer.stop(server);
        // The server restarts with changed data: the second entry of Users gets AccountErrorCode
        // 12, which the app reports as an expired password.
        server = StandInServer.start(data -> data.getJSONArray("Users").getJSONObject(1).put("AccountErrorCode", 12));
        Account account = account("secret");
        GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();

        SyncProgressFragment screen = tap(activity, R.id.downloadButton, service);
        // The associated account's error does not stop the download; both inspections are still
        // stored.
        assertEquals(List.of(5001L, 5002L), stored(account));
        screen.getView().findViewById(R.id.showErrorsButton).performClick();

        assertEquals(List.of("Your password is expired. Please contact the company you're working with if you need assistance."),
                errorRows(activity));
    }

    /** A new route the server refuses at the route limit is listed among the upload's errors. */
    @Test
    public void aRouteRefusedAtTheRouteLimitIsListedAmongTheUploadErrors() throws Exception {
        StandInServer.stop(server);
        // With RouteLimit 1 on the server, the route created locally is refused on upload.
        server = StandInServer.start(data -> data.put("RouteLimit", 1));
        Account account = account("secret");
        account.createRoute("Friday");
        GalsaBexUploadService upload = bindable(GalsaBexUploadService.class, GalsaBexUploadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();

        SyncProgressFragment screen = tap(activity, R.id.uploadButton, upload);
        // The refused route stays modified locally and counts as one of the upload's errors.
        assertTrue(account.getRoutes().get(0).isModified());
        assertEquals(1, upload.getProgress().getErrors().size());
        screen.getView().findViewById(R.id.showErrorsButton).performClick();

        assertEquals(List.of("You have reached the maximum number of routes allowed. Please delete a route from the route list before you create a new one."),
                errorRows(activity));
    }

    @Test
    public void aRefusedLoginAsksForTheLoginAndDownloadsAfterIt() throws Exception {
        // The stored password is not secret, so the server refuses the login and the app starts
        // LoginActivity for a result.
        account("an old password");
        GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();

        tap(activity, R.id.downloadButton, service);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Takes the login screen's place: the account gets the accepted password before RESULT_OK
        // is delivered.
        Account account = account("secret");
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null);

        // RESULT_OK makes the app download again; the wait ends once that run finishes with no
        // errors.
        waitFor(() -> service.isRunning() && service.isDone() && service.getProgress().getErrors().isEmpty());
        assertEquals(List.of(5001L, 5002L), stored(account));
    }

    @Test
    public void theTenthCleanUploadOfAnEveningOnWifiAsksForARatingAndFiveStarsOpensTheStorePage() throws Exception {
        account("secret");
        AppPreferences preferences = (AppPreferences) AppPreferences.Companion.getInstance(app());
        // Nine successes are counted beforehand, so the clean upload below is the tenth.
        for (int i = 0; i < 9; i++) {
            preferences.incrementOracleUploadSuccessCount();
        }
        // Sets 20:00 local time and a wifi connection before the app starts.
        eveningOnWifi();
        GalsaBexUploadService upload = bindable(GalsaBexUploadService.class, GalsaBexUploadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();

        SyncProgressFragment screen = tap(activity, R.id.uploadButton, upload);
        // After the upload ends, the prompt appears as a fragment tagged rating_prompt.
        waitFor(() -> screen.getParentFragmentManager().findFragmentByTag("rating_prompt") != null);
        assertEquals(10, preferences.getOracleUploadSuccessCount());
        RatingPromptDialog prompt = (RatingPromptDialog) screen.getParentFragmentManager().findFragmentByTag("rating_prompt");
        ((AlertDialog) prompt.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button, the five-star choice here, starts a view intent for the app's store
        // page, records HAPPY and stops further prompts.
        MainLooper.idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=" + app().getPackageName()), store.getData());
        assertEquals(RatingChoice.HAPPY, preferences.getFeedbackPromptResponse());
        assertFalse(RatingPrompter.Companion.getInstance(app()).shouldShowPrompt());
    }

    @Test
    public void theRatingPromptWaitsForTenCleanUploadsAnEveningAndTimeAfterNotNow() {
        // The prompter is used directly, without any upload.
        RatingPrompter prompter = RatingPrompter.Companion.getInstance(app());
        eveningOnWifi();
        for (int i = 0; i < 9; i++) {
            prompter.markDismissed();
        }
        // After nine markDismissed calls in the evening on wifi, the prompt is still not due.
        assertFalse(prompter.shouldShowPrompt());
        prompter.markDismissed();
        // Uses the same offset rule as eveningOnWifi with 34 in place of 44, giving 10:00 local
        // time. For example, at UTC 03:xx the offset is 31 mod 24 = 7 hours and local time is
        // 10:xx.
        TimeZone.setDefault(new SimpleTimeZone((34 - ZonedDateTime.now(ZoneOffset.UTC).getHour()) % 24 * 3600000, "morning"));
        // Even after a tenth markDismissed call, the prompt is not due in the morning.
        assertFalse(prompter.shouldShowPrompt());
        eveningOnWifi();
        // Back in the evening, a CANCEL response keeps the prompt from showing.
        prompter.recordResponse(RatingChoice.CANCEL);
        assertFalse(prompter.shouldShowPrompt());
    }

    @Test
    public void theErrorListCallsAndEmailsSupport() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("galsabex.server", "http://127.0.0.1:" + closed.getLocalPort());
        }
        account("secret");
        // With FEATURE_TELEPHONY reported, the call support button is enabled.
        shadowOf(app().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        GalsaBexDownloadService service = bindable(GalsaBexDownloadService.class, GalsaBexDownloadService.Companion.createIntent(app()));
        HomeActivity activity = startApp();
        // The download fails against the refused port, and the error list opens.
        tap(activity, R.id.downloadButton, service).getView().findViewById(R.id.showErrorsButton).performClick();
        String error = errorRows(activity).get(0);
        View errors = current(activity).getView();

        assertTrue(errors.findViewById(R.id.callSupportButton).isEnabled());
        errors.findViewById(R.id.callSupportButton).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals(Uri.parse("tel:555-0100"), call.getData());

        errors.findViewById(R.id.emailSupportButton).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:"), mail.getData());
        assertEquals(List.of("support@galsabex.example"), List.of(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        assertEquals("GalsaBex support request", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body starts with the app version and ends with the username, company, the service's
        // sync start time and the error row, in that order.
        assertTrue(body, body.startsWith("App version: ") && body.endsWith("\nUsername: inspector\nCompany: 7\n\nSync started: " + service.getStartTime() + "\n\n" + error));
    }
}
