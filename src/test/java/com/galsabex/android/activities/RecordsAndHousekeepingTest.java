/*
 * Drives the screens reached from the home activity's menus (mileage log, upload records, support
 * email, settings and delete-all), plus the form file migration done on first start. Every test
 * starts from an empty database; `login` stores the account, and `download` stores an inspection
 * through `TestStorage`. `startHome` marks the form file migration as done before building the
 * home activity, so the home screen appears without it. Each test acts on views and then checks
 * the database, the CSV files written to the cache directory, the stored settings or the intents
 * started. The two restart tests share `assertChosenRangeSurvivesARestart`, which saves and
 * restores the home activity's state.
 */
package com.galsabex.android.activities;

import static com.galsabex.android.MainLooper.idle;
import static com.galsabex.android.MainLooper.waitFor;
import static com.galsabex.android.Views.current;
import static com.galsabex.android.Views.findText;
import static com.galsabex.android.Views.tapMenuItem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dordetec.MileageInputFragment;
import app.home.HomeFragment;
import app.inspection.AccountDescriptor;
import app.inspection.InspectionSummary;
import app.inspection.ServerInspection;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.mileage.MileageRecordsFragment;
import app.photo.LocalDate2;
import app.screens.supportemail.SupportEmailFragment;
import app.uploaddetails.UploadRecordDetailsFragment;
import app.uploadsummary.UploadSummaryFragment;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionUploadRecord;
import com.galsabex.android.model.activerecord.InspectionUploadRecordEntity;
import com.galsabex.android.model.activerecord.InspectionW;
import com.galsabex.android.model.activerecord.MileageRecord;
import com.galsabex.android.model.activerecord.TestStorage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The record and housekeeping screens, each opened from the home screen's menus.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsAndHousekeepingTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private DaoProviderActiveRecord dao;
    private AppFileLocator files;
    private AppPreferences settings;

    @Before
    public void freshDatabaseAndSettings() throws ReflectiveOperationException {
        dao = TestStorage.freshDatabase(context);
        files = new AppFileLocator(context);
        // Cast because the companion's `getInstance` is typed more broadly than `AppPreferences`.
        settings = (AppPreferences) AppPreferences.Companion.getInstance(context);
    }

    @Test
    public void theFirstStartMigratesTheFormFilesBeforeHome() throws Exception {
        login();
        // Built without `startHome`, so the migration flag is still unset and the first start has
        // to run the migration before the home page appears.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();

        waitFor(() -> current(activity) instanceof HomeFragment);
        assertTrue(settings.isCompletedFormadeFileSplit());
    }

    @Test
    public void mileageIsEnteredFromTheLogAndSharedAsCsv() throws Exception {
        Account account = login();
        HomeActivity activity = startHome();
        tapMenuItem(activity, R.id.mileageRecords);
        idle();
        MileageRecordsFragment log = (MileageRecordsFragment) current(activity);
        // Waits for the log to load; the add button shows only while today has no entry.
        waitFor(() -> findText(log.requireView(), "Add Today's Entry") != null);

        findText(log.requireView(), "Add Today's Entry").performClick();
        idle();
        MileageInputFragment input = (MileageInputFragment) current(activity);
        ((EditText) input.requireView().findViewById(R.id.odoStartInput)).setText("12000.5");
        // Waits for the delete button to enable after the start reading before typing the end
        // reading.
        waitFor(() -> input.requireView().findViewById(R.id.deleteButton).isEnabled());
        ((EditText) input.requireView().findViewById(R.id.odoEndInput)).setText("12041.95");
        idle();
        MileageRecord saved = MileageRecord.Companion.findByDate(account, LocalDate2.Companion.today());
        // The CSV below shows an end of 12042.0, so the end reading is kept to one decimal:
        // 12042.0 − 12000.5 = 41.5, not 12041.95 − 12000.5 = 41.45.
        assertEquals("41.5", saved.getDistance().toPlainString());

        activity.getSupportFragmentManager().popBackStack();
        waitFor(() -> findText(log.requireView(), "41.5") != null);
        // Once today's entry exists, the add button is gone from the log.
        assertNull(findText(log.requireView(), "Add Today's Entry"));
        tapMenuItem(activity, R.id.share);
        // The CSV dates use US month/day/year order for today, the day of the entry.
        String today = new SimpleDateFormat("MM/dd/yyyy", Locale.US).format(new Date());
        assertEquals("Date,Start,End,Mileage\n" + today + ",12000.5,12042.0,41.5", read(new File(context.getCacheDir(), "mileage_records.csv")));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Sharing starts a chooser that wraps the SEND intent in its `EXTRA_INTENT` extra.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        SwitchCompat reminders = log.requireView().findViewById(R.id.remindersSwitch);
        // A click turns the reminders off: the label changes, and the current account read back
        // from the database shows the off status.
        reminders.performClick();
        assertEquals("Reminders off", reminders.getText().toString());
        assertEquals(Account.MileageTrackingReminderStatus.Off.INSTANCE,
                Account.Companion.findCurrentAccount(dao, files).getMileageTrackingReminderStatus());
    }

    @Test
    public void theLogShowsTheChosenRange() throws Exception {
        logThirtyMilesTwoHundredDaysAgo();
        HomeActivity activity = startHome();
        tapMenuItem(activity, R.id.mileageRecords);
        idle();
        MileageRecordsFragment log = (MileageRecordsFragment) current(activity);
        waitFor(() -> findText(log.requireView(), "Add Today's Entry") != null);
        // The 200-day-old record is outside the default range, so its 30.0 is not shown.
        assertNull(findText(log.requireView(), "30.0"));

        LocalDate2 from = LocalDate2.Companion.today().minusDays(300);
        pickFromDate(log.requireView(), from);
        waitFor(() -> findText(log.requireView(), "30.0") != null);
        // The from button shows the picked date in "MMM d, yyyy" form.
        assertEquals(from.format2("MMM d, yyyy"), ((Button) log.requireView().findViewById(R.id.fromButton)).getText().toString());
    }

    @Test
    public void theLogKeepsItsChosenRangeAfterAProcessRestart() throws Exception {
        logThirtyMilesTwoHundredDaysAgo();
        assertChosenRangeSurvivesARestart(R.id.mileageRecords, "30.0");
    }

    /** Opens the upload records from the menu and waits for the one day's record. */
    private UploadSummaryFragment openUploadSummaryWithOneRecord(HomeActivity activity) throws Exception {
        tapMenuItem(activity, R.id.uploadRecords);
        idle();
        UploadSummaryFragment summary = (UploadSummaryFragment) current(activity);
        // The open-status row shows the count of that day's records in parentheses.
        waitFor(() -> findText(summary.requireView(), "(1) Open") != null);
        return summary;
    }

    /** Logs in and records 30 miles on a day outside the log's default 90-day range. */
    private void logThirtyMilesTwoHundredDaysAgo() throws Exception {
        // Start 100 and end 130 give the 30 miles that the log shows as "30.0".
        MileageRecord old = MileageRecord.Companion.create(login(), LocalDate2.Companion.today().minusDays(200));
        old.setOdoStart(new java.math.BigDecimal("100"));
        old.setOdoEnd(new java.math.BigDecimal("130"));
    }

    @Test
    public void uploadRecordsAreSummedByDayAndSharedAsCsv() throws Exception {
        InspectionW inspection = download(login());
        InspectionUploadRecord.Companion.create(inspection);
        HomeActivity activity = startHome();
        UploadSummaryFragment summary = openUploadSummaryWithOneRecord(activity);

        ((View) findText(summary.requireView(), "(1) Open").getParent()).performClick();
        idle();
        UploadRecordDetailsFragment details = (UploadRecordDetailsFragment) current(activity);
        // The details list the inspection by its order number.
        waitFor(() -> findText(details.requireView(), "ORD-5001") != null);
        tapMenuItem(activity, R.id.share);
        String csv = read(new File(context.getCacheDir(), "upload_records.csv"));
        assertEquals("Inspection ID,Order Number,Address1,Address2,City,State,ZIP,Photos,Price,Follow-up?,Completed,Uploaded", csv.split("\n")[0]);
        // After the header, the first row begins with the id, order number, address fields with an
        // empty Address2, city, state, ZIP and zero photos; later fields are not checked.
        assertTrue(csv.split("\n")[1].startsWith(inspection.getInspectionId() + ",ORD-5001,12 Elm Street,,Dayton,OH,45402,0,"));
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent streams the CSV through the upload records content provider, not a file
        // path.
        assertEquals("content://com.galsabex.android.uploadrecords/upload_records.csv", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void anAddressWithACommaIsSharedAsOneCsvField() throws Exception {
        Account account = login();
        // Replaces Address1 in the server inspection with a value that contains a comma.
        ServerInspection server = new ServerInspection(TestStorage.serverInspection().put("Address1", "12 Elm Street, Unit 4"));
        InspectionW inspection = InspectionW.Companion.findOrCreate(account, new InspectionSummary(server));
        inspection.applyRemoteData(server);
        InspectionUploadRecord.Companion.create(inspection);
        HomeActivity activity = startHome();
        openUploadSummaryWithOneRecord(activity);

        tapMenuItem(activity, R.id.share);
        String csv = read(new File(context.getCacheDir(), "upload_records.csv"));
        // The address containing a comma is wrapped in double quotes so it stays one field; the
        // fields around it are unchanged.
        assertTrue(csv.split("\n")[1].startsWith(inspection.getInspectionId() + ",ORD-5001,\"12 Elm Street, Unit 4\",,Dayton,OH,45402,0,"));
    }

    @Test
    public void theUploadSummaryKeepsItsChosenRangeAfterAProcessRestart() throws Exception {
        InspectionUploadRecord.Companion.create(download(login()));
        InspectionUploadRecordEntity row = (InspectionUploadRecordEntity) dao.getUploadRecordDao().getAll().get(0);
        // Moves the record's upload time 200 days back, so only the wider range chosen in the
        // helper shows it.
        TestStorage.set(row, "uploadTimestamp", LocalDate2.Companion.today().minusDays(200).toDate().getTime());
        row.save();
        assertChosenRangeSurvivesARestart(R.id.uploadRecords, "(1) Open");
    }

    @Test
    public void supportIsEmailedAboutTheChosenInspections() throws Exception {
        InspectionW inspection = download(login());
        HomeActivity activity = startHome();
        tapMenuItem(activity, R.id.tech_support);
        idle();
        // The support menu first shows a confirmation dialog under this tag; the positive button
        // opens the inspection picker.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tech_support_dialog");
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        SupportEmailFragment picker = (SupportEmailFragment) current(activity);
        RecyclerView inspections = picker.requireView().findViewById(R.id.recyclerView);
        // The one downloaded inspection is the only row offered.
        waitFor(() -> inspections.getChildCount() == 1);

        inspections.getChildAt(0).performClick();
        picker.requireView().findViewById(R.id.nextButton).performClick();
        idle();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        // A SENDTO intent with a bare mailto: data string, so only email apps handle it.
        assertEquals("mailto:", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Username: inspector"));
        // The body names the chosen inspection by id and street.
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("Inspection ID: " + inspection.getInspectionId() + "\nOn: Elm Street"));
        // After the email is sent, the picker closes back to the home page.
        assertTrue(current(activity) instanceof HomeFragment);
    }

    @Test
    public void settingsAreStoredInTheAppPreferences() throws Exception {
        login();
        HomeActivity activity = startHome();
        tapMenuItem(activity, R.id.settings);
        // Settings open as a separate activity, built here from the intent the menu fired.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        idle();

        TextView tagFollowUps = findText(screen, "Tag follow-up inspections");
        ((View) tagFollowUps.getParent().getParent()).performClick();
        assertFalse(settings.isTagFollowUps());
    }

    @Test
    public void deleteAllPurgesTheInspectionsOnceConsented() throws Exception {
        // A second account, user 102, owning inspection 6001 with a one-byte photo file, so the
        // test can show the purge leaves other accounts' data alone.
        Account other = Account.storeFromServer(dao, files, DBManager.INSTANCE.getPasswordStore(context),
                new AccountDescriptor(new JSONObject().put("UserID", 102).put("Username", "other")), null);
        ServerInspection otherServer = new ServerInspection(TestStorage.serverInspection().put("ID", 6001).put("InspectorUserID", 102));
        InspectionW kept = InspectionW.Companion.findOrCreate(other, new InspectionSummary(otherServer));
        kept.applyRemoteData(otherServer);
        File keptPhoto = kept.createImage().getFile();
        Files.write(keptPhoto.toPath(), new byte[] {1});
        // Logging in afterwards makes the tested account the current one, so delete-all applies to
        // it.
        Account account = login();
        InspectionW inspection = download(account);
        HomeActivity activity = startHome();
        tapMenuItem(activity, R.id.delete_all);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        DeleteAllActivity screen = Robolectric.buildActivity(DeleteAllActivity.class, intent).setup().get();

        Button delete = screen.findViewById(R.id.deleteAllButton);
        // Deleting is disabled until consent is checked.
        assertFalse(delete.isEnabled());
        ((CheckBox) screen.findViewById(R.id.consentCheckBox)).setChecked(true);
        delete.performClick();
        // The screen finishes once the purge is done, so the checks wait for that.
        waitFor(screen::isFinishing);
        assertNull(InspectionW.Companion.findById(inspection.getInspectionId(), dao, files));
        assertTrue(account.getAllInspections().isEmpty());
        // The other account's photo file must survive the purge.
        assertTrue(keptPhoto.exists());
    }

    private Account login() throws Exception {
        return TestStorage.account(context, "secret");
    }

    private InspectionW download(Account account) throws Exception {
        return TestStorage.download(account);
    }

    private HomeActivity startHome() {
        // Marks the form file migration done so the home page appears at once, without the
        // first-start migration.
        settings.setCompletedFormadeFileSplit();
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void pickFromDate(View screen, LocalDate2 from) {
        screen.findViewById(R.id.fromButton).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // `DatePickerDialog` months count from 0 while `LocalDate2` months are taken as counting
        // from 1, hence the −1; for example, March is passed as 2.
        picker.updateDate(from.getYear(), from.getMonth() - 1, from.getDay());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    // Opens the screen from the menu, picks a from date that brings in a record only that range
    // holds, rebuilds the activity from its saved state as after a process restart, and checks
    // that the screen shows the same range and its record.
    private void assertChosenRangeSurvivesARestart(int menuItem, String recordText) throws Exception {
        // Skips the migration so the menu is available straight away.
        settings.setCompletedFormadeFileSplit();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        tapMenuItem(controller.get(), menuItem);
        idle();
        View screen = current(controller.get()).requireView();
        // 300 days back widens the range enough to include the record placed 200 days back.
        LocalDate2 from = LocalDate2.Companion.today().minusDays(300);
        pickFromDate(screen, from);
        waitFor(() -> findText(screen, recordText) != null);

        Bundle saved = new Bundle();
        // Saves state after `stop` and then destroys the activity, so nothing but the bundle
        // carries over to the new activity.
        controller.pause().stop().saveInstanceState(saved).destroy();
        // Builds a new home activity from the saved bundle alone, as the system would after the
        // process is killed.
        HomeActivity restarted = Robolectric.buildActivity(HomeActivity.class).setup(saved).get();
        idle();
        View restored = current(restarted).requireView();
        // The restored from button must show the same date before any records load.
        assertEquals(from.format2("MMM d, yyyy"), ((Button) restored.findViewById(R.id.fromButton)).getText().toString());
        waitFor(() -> findText(restored, recordText) != null);
    }

    private static String read(File file) throws Exception {
        // The CSV files are read as UTF-8 text for exact comparison.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

}
