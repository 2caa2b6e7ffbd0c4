/*
 * Wraps one stored visit form whose worker and checklist state lives entirely in its formDataJSON
 * string. Worker and checklist changes parse that string afresh, edit the parsed copy and write
 * the whole string back through saveFormData, so a parsed object held by a caller never persists
 * by itself. Companion.createVisit builds the initial JSON, inserts the form and signs in the
 * inspector as crew leader. signInBuddy adds further worker rows and signOutBuddies walks the
 * buddies back. toJsonObject builds the upload payload without changing the stored string.
 */
package com.galsabex.android.model.activerecord;

import android.location.Location;

import database.dao.AppDatabase;

import app.photo.DeviceInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.payload.JsonObjectSource;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class ObviLixVisit implements JsonObjectSource {

    /**
     * Writes SignInDateTime, WOCompletedDateTime and WOSubmittedDateTime, and getSignInDate and
     * isSignedInRecently parse them back with it, so changing it breaks reading of forms already
     * stored. Locale.US keeps the digits and layout the same on every device locale.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";

    /**
     * StatusCode values for a location object: the first when no fix is passed, the second when
     * one is.
     */
    private static final int GPS_STATUS_UNAVAILABLE = 2;
    private static final int GPS_STATUS_OK = -1;
    private static final String JSON_KEY_ABC_NUMBER = "AbcNumber";
    private static final String JSON_KEY_BUDDY_ID = "BuddyID";
    private static final String JSON_KEY_COMPLETED_DATE_TIME = "WOCompletedDateTime";
    private static final String JSON_KEY_CONTACT_ID = "ContactID";
    private static final String JSON_KEY_DEVICE_INFO = "DeviceInfo";
    private static final String JSON_KEY_FORM_DATA = "Checklist";
    private static final String JSON_KEY_IS_CREW_LEADER = "IsCrewLeader";
    private static final String JSON_KEY_LOCATION = "Location";
    private static final String JSON_KEY_MOBILE_PROVIDER_ID = "MobileProviderId";
    private static final String JSON_KEY_ORGANIZATION_ID = "OrganizationID";
    private static final String JSON_KEY_PROPERTY = "Property";
    private static final String JSON_KEY_REASON = "Reason";
    private static final String JSON_KEY_SIGN_IN_DATE_TIME = "SignInDateTime";
    private static final String JSON_KEY_STATUS = "Status";
    private static final String JSON_KEY_SUBMITTED_DATE_TIME = "WOSubmittedDateTime";
    private static final String JSON_KEY_TASK_REFERENCE = "TaskReference";
    private static final String JSON_KEY_WAS_PROPERTY_MODIFIED = "WasPropertyModified";
    private static final String JSON_KEY_WORKERS = "Workers";

    /**
     * Backing row; its formDataJSON string is the only place worker rows and the checklist are
     * kept, and s is called on it after each write.
     */
    private final ObviLixForm obviLixVisit_;
    /**
     * Source of the buddy DAO used by signOutBuddies.
     */
    private final AppDatabase daoProvider;

    public ObviLixVisit(ObviLixForm obviLixVisit_,
                           AppDatabase daoProvider) {
        this.obviLixVisit_ = obviLixVisit_;
        this.daoProvider = daoProvider;
    }

    /**
     * Called by Companion.createVisit and simply forwards to applyCrewLeader on the given visit.
     */
    public static void attachCrewLeader(
            ObviLixVisit thiz, Account account, Location fixOrNull, boolean dataAvailableWhenVisitOpenedOrNull
    ) {
        thiz.applyCrewLeader(account, fixOrNull, dataAvailableWhenVisitOpenedOrNull);
    }

    /**
     * Builds the leader's source JSON from the account's contact, marking it as crew leader, then
     * appends it as a worker row. An account without a contact adds no row. A JSONException is
     * rethrown as IllegalStateException.
     */
    private void applyCrewLeader(Account account, Location fixOrNull, boolean dataAvailableWhenVisitOpenedOrNull) {
        var contact = account.getObviLixContact();
        if (contact == null) {
            return;
        }
        var contactJson = contact.toJsonObject();
        try {
            contactJson.put(JSON_KEY_IS_CREW_LEADER, true);
            // A contact id of -1 gets a fixed reason text and any other id gets an empty reason;
            // copyStringField later copies either value unchanged.
            if (contact.getContactId() == -1) {
                contactJson.put(JSON_KEY_REASON, "No ABC Number");
            } else {
                contactJson.put(JSON_KEY_REASON, "");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        appendWorkerRecord(contactJson, fixOrNull, dataAvailableWhenVisitOpenedOrNull);
    }

    /**
     * Parses the form, builds one worker row from the source JSON, appends it to Workers and saves
     * the whole string. Missing or unparsable form data returns without adding anything.
     */
    private void appendWorkerRecord(
            JSONObject workerSource, Location fixOrNull, boolean dataAvailableWhenVisitOpenedOrNull
    ) {
        var visitData = getFormDataJson();
        if (visitData == null) {
            return;
        }
        try {
            var workerRecord = new JSONObject();
            // A missing ContactID defaults to -1, the same value the organization check below
            // looks for.
            var abcNumber = workerSource.optInt(JSON_KEY_CONTACT_ID, -1);
            workerRecord.put(JSON_KEY_CONTACT_ID, abcNumber);
            // getBoolean throws if the source lacks IsCrewLeader, so callers must set it first;
            // applyCrewLeader sets true, and buildBuddyJson keeps a buddy's own value or sets false.
            workerRecord.put(JSON_KEY_IS_CREW_LEADER, workerSource.getBoolean(JSON_KEY_IS_CREW_LEADER));
            // Each worker row gets its own sign-in time and location, separate from the
            // visit-level ones set in buildVisitJson.
            workerRecord.put(JSON_KEY_SIGN_IN_DATE_TIME, Companion.formatCurrentTime());
            workerRecord.put(JSON_KEY_LOCATION, Companion.buildLocationInfo(fixOrNull));
            // Keys missing from the source are written as empty strings, so each listed key exists
            // in the row and the getString on the organization below finds it.
            for (String attr : new String[]{JSON_KEY_ABC_NUMBER, JSON_KEY_REASON, JSON_KEY_ORGANIZATION_ID, "Email", "Phone", "FirstName", "LastName", "Vendor"}) {
                copyStringField(workerSource, workerRecord, attr);
            }
            // The organization is only kept for workers without a contact id and with a non-empty value
            if (abcNumber != -1 || "".equals(workerRecord.getString(JSON_KEY_ORGANIZATION_ID))) {
                workerRecord.remove(JSON_KEY_ORGANIZATION_ID);
            }
            // BuddyID is carried over only when the source has one; getNonLeaderBuddyIds and
            // hasWorker skip rows without it.
            if (workerSource.has(JSON_KEY_BUDDY_ID)) {
                workerRecord.put(JSON_KEY_BUDDY_ID, workerSource.getInt(JSON_KEY_BUDDY_ID));
            }

            workerRecord.put("WasMobileDataAvailableWhenSignedIn", dataAvailableWhenVisitOpenedOrNull);
            // A stored form without a Workers array throws here; the error surfaces as
            // IllegalStateException and nothing is saved.
            var workersArray = visitData.getJSONArray(JSON_KEY_WORKERS);
            workersArray.put(workerRecord);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }

        saveFormData(visitData);
    }

    /**
     * Collects the BuddyID of every worker row whose IsCrewLeader is absent or false. Rows that
     * are not objects or lack a numeric BuddyID are skipped silently. With no form data or no
     * Workers array the list is empty.
     */
    private List<Long> getNonLeaderBuddyIds() {
        var workersArray = getWorkersArray();
        var result = new ArrayList<Long>();
        if (workersArray == null) {
            return result;
        }
        var count = workersArray.length();
        for (int i = 0; i < count; i++) {
            try {
                var worker = workersArray.getJSONObject(i);
                if (!worker.optBoolean(JSON_KEY_IS_CREW_LEADER)) {
                    var buddyId = worker.getLong(JSON_KEY_BUDDY_ID);
                    result.add(buddyId);
                }
            } catch (JSONException ignored) {
            }
        }
        return result;
    }

    /**
     * Returns a fresh parse on each call, or null when the string is null or not valid JSON.
     * Callers that edit the result must pass it to saveFormData for the change to last.
     */
    private JSONObject getFormDataJson() {
        var jsonString = obviLixVisit_.formDataJSON;
        if (jsonString == null) {
            return null;
        }
        try {
            return new JSONObject(obviLixVisit_.formDataJSON);
        } catch (JSONException ignored) {
        }
        return null;
    }

    /**
     * Null when there is no parsable form data, or when Workers is missing or not an array.
     */
    private JSONArray getWorkersArray() {
        var visitData = getFormDataJson();
        if (visitData == null) {
            return null;
        }
        return visitData.optJSONArray(JSON_KEY_WORKERS);
    }

    /**
     * BuddyID is added so signOutBuddies and hasWorker can find the buddy row again later. Search
     * results and visitors typed in carry no IsCrewLeader, which makes them plain workers.
     */
    private JSONObject buildBuddyJson(ObviLixBuddyW buddy) throws JSONException {
        var contactJson = buddy.getContact().toJsonObject();
        contactJson.put(JSON_KEY_BUDDY_ID, buddy.getId());
        if (!contactJson.has(JSON_KEY_IS_CREW_LEADER)) {
            contactJson.put(JSON_KEY_IS_CREW_LEADER, false);
        }
        return contactJson;
    }

    /**
     * Copies one value as a string, writing an empty string when the source key is missing or
     * cannot be read as a string. A failed put is ignored and leaves the key unset.
     */
    private void copyStringField(JSONObject source, JSONObject target, String propertyName) {
        String value;
        try {
            value = source.getString(propertyName);
        } catch (JSONException ignored) {
            value = "";
        }
        try {
            target.put(propertyName, value);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Serializes the given object back into formDataJSON and calls s on the form. An edit to a
     * parsed copy is lost unless it comes through here.
     */
    private void saveFormData(JSONObject visitData) {
        obviLixVisit_.formDataJSON = visitData.toString();
        obviLixVisit_.s();
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        var visitData = new JSONObject(obviLixVisit_.formDataJSON);
        var workersArray = visitData.getJSONArray(JSON_KEY_WORKERS);
        Companion.clearBuddyIds(workersArray);
        // Checklist is sent as an object even while it is still stored as the initial "{}" string,
        // because getChecklistJson converts it.
        visitData.put(JSON_KEY_FORM_DATA, getChecklistJson());
        visitData.put(JSON_KEY_SUBMITTED_DATE_TIME, Companion.formatCurrentTime());
        return visitData;
    }

    /**
     * The given reason overrides any Reason on the buddy's contact JSON, and the row carries
     * BuddyID for later sign-out. There is no hasWorker check, so signing in the same buddy twice
     * adds two rows. Missing form data makes the call a no-op.
     */
    public void signInBuddy(ObviLixBuddyW buddy, String signInReason,
                            Location fixOrNull, boolean dataAvailableWhenVisitOpenedOrNull) {
        JSONObject workerSource;
        try {
            workerSource = buildBuddyJson(buddy);
            workerSource.put(JSON_KEY_REASON, signInReason);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        appendWorkerRecord(workerSource, fixOrNull, dataAvailableWhenVisitOpenedOrNull);
    }

    /**
     * Returns the result of b on the form. For each non-leader buddy id, read afterwards from the
     * in-memory string, it lowers numInUse by one and calls b or s on that buddy. Example: a
     * hidden buddy at numInUse 1 drops to 0 and takes the b branch, while a visible one at 1 drops
     * to 0 and takes s. Ids with no matching buddy are skipped, and the worker rows themselves are
     * not changed.
     */
    public boolean signOutBuddies() {
        var didSignOutLeader = obviLixVisit_.b();
        var buddyDao = daoProvider.getBuddyDao();

        for (var buddyId : getNonLeaderBuddyIds()) {
            var buddy = buddyDao.getById(buddyId);
            if (buddy == null) {
                continue;
            }
            --buddy.numInUse;
            // Hidden buddies that are no longer in use are deleted
            if (!buddy.visible && buddy.numInUse < 1) {
                buddy.b();
            } else {
                buddy.s();
            }
        }

        return didSignOutLeader;
    }

    /**
     * Checklist may be the initial "{}" string or an object set by setChecklist; both become a
     * JSONObject, anything else an empty one.
     */
    public JSONObject getChecklistJson() {
        var visitData = getFormDataJson();
        if (visitData == null) {
            return new JSONObject();
        }
        // In the object case the returned JSONObject belongs to a fresh parse, so editing it
        // stores nothing; setChecklist is the way to write.
        var report = visitData.opt(JSON_KEY_FORM_DATA);
        if (report instanceof String) {
            try {
                return new JSONObject((String) report);
            } catch (JSONException ignored) {
                return new JSONObject();
            }
        }
        if (report instanceof JSONObject) {
            return (JSONObject) report;
        }
        return new JSONObject();
    }

    /**
     * Reads the visit-level SignInDateTime written by buildVisitJson, not a worker's. Returns null
     * when the form data, the key or a parsable date is missing.
     */
    public Date getSignInDate() {
        var visitData = getFormDataJson();
        if (visitData == null) {
            return null;
        }
        var formatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        try {
            return formatter.parse(visitData.getString(JSON_KEY_SIGN_IN_DATE_TIME));
        } catch (JSONException | ParseException ignored) {
        }
        return null;
    }

    public long getInspectionId() {
        return obviLixVisit_.inspectionId;
    }

    /**
     * True as soon as any worker row was signed in less than 30 minutes before now. Example: a row
     * from 29 minutes ago gives 1,740,000 ms, below 1,800,000, so the result is true, while
     * exactly 30 minutes gives false. A time in the future also counts, since the difference is
     * negative.
     */
    public boolean isSignedInRecently() {
        var workersArray = getWorkersArray();
        if (workersArray == null) {
            return false;
        }
        var formatter = new SimpleDateFormat(DATE_FORMAT, Locale.US);
        long now = new Date().getTime();
        long inspectionInterval = 1800000; // 30 minutes
        var count = workersArray.length();
        for (int i = 0; i < count; i++) {
            try {
                var worker = workersArray.getJSONObject(i);
                // optString yields an empty string for a missing key; that fails to parse and the
                // row is skipped.
                var dateString = worker.optString(JSON_KEY_SIGN_IN_DATE_TIME);
                Date signInDate;
                try {
                    signInDate = formatter.parse(dateString);
                } catch (ParseException ignored) {
                    continue;
                }
                if (signInDate != null && now - signInDate.getTime() < inspectionInterval) {
                    return true;
                }
            } catch (JSONException ignored) {
                continue;
            }
        }
        return false;
    }

    /**
     * Matches on BuddyID only; rows without a numeric BuddyID throw in getLong and are passed
     * over.
     */
    public boolean hasWorker(ObviLixBuddyW buddy) {
        var uploadInfo = getWorkersArray();
        if (uploadInfo == null) {
            return false;
        }
        var count = uploadInfo.length();
        for (int i = 0; i < count; i++) {
            try {
                var worker = uploadInfo.getJSONObject(i);
                if (worker.getLong(JSON_KEY_BUDDY_ID) != buddy.getId()) {
                    continue;
                }
                return true;
            } catch (JSONException ignored) {
            }
        }
        return false;
    }

    public boolean isFormDataComplete() {
        return obviLixVisit_.isFormDataComplete;
    }

    public boolean isUploaded() {
        return obviLixVisit_.isUploaded;
    }

    /**
     * Sets the flag on the form and calls s on it; formDataJSON is not touched.
     */
    public void markUploaded() {
        obviLixVisit_.isUploaded = true;
        obviLixVisit_.s();
    }

    /**
     * Stores the checklist as a parsed object. A null checklist removes it and forces the complete
     * flag to false whatever isComplete says. WOCompletedDateTime is refreshed on both paths. An
     * unparsable checklist throws IllegalArgumentException before saveFormData, so neither the
     * string nor the flag changes. Missing form data makes the call a silent no-op.
     */
    public void setChecklist(String checklist, boolean isComplete) {
        var visitData = getFormDataJson();
        if (visitData == null) {
            return;
        }
        try {
            if (checklist == null) {
                visitData.remove(JSON_KEY_FORM_DATA);
                obviLixVisit_.isFormDataComplete = false;
            } else {
                visitData.put(JSON_KEY_FORM_DATA, new JSONObject(checklist));
                obviLixVisit_.isFormDataComplete = isComplete;
            }
            visitData.put(JSON_KEY_COMPLETED_DATE_TIME, Companion.formatCurrentTime());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        saveFormData(visitData);
    }

    /**
     * Single shared instance through which the factories and helpers are reached, including from
     * instance methods such as Companion.formatCurrentTime.
     */
    public static final Companion Companion = new Companion();


    public static final class Companion {
        private Companion() {
        }

        /**
         * Initial visit JSON with location, device, address, task reference and sign-in time,
         * Checklist as the string "{}", and an empty Workers array that appendWorkerRecord later
         * extends. A JSONException stops the filling and returns whatever was put so far.
         */
        private JSONObject buildVisitJson(InspectionW inspection, Location fixOrNull, DeviceInfo deviceInfo) {
            var json = new JSONObject();
            try {
                json.put(JSON_KEY_LOCATION, buildLocationInfo(fixOrNull));
                json.put(JSON_KEY_DEVICE_INFO, buildDeviceInfo(deviceInfo));
                json.put(JSON_KEY_PROPERTY, buildAddressInfo(inspection));
                json.put(JSON_KEY_TASK_REFERENCE, inspection.getOrderNumber());
                json.put(JSON_KEY_SIGN_IN_DATE_TIME, formatCurrentTime());
                json.put(JSON_KEY_MOBILE_PROVIDER_ID, 22111);
                json.put(JSON_KEY_WAS_PROPERTY_MODIFIED, false);
                json.put(JSON_KEY_STATUS, "Complete");
                json.put(JSON_KEY_FORM_DATA, "{}");
                json.put(JSON_KEY_WORKERS, new JSONArray());
            } catch (JSONException ignored) {
            }
            return json;
        }

        private JSONObject buildDeviceInfo(DeviceInfo deviceInfo) throws JSONException {
            var json = new JSONObject();
            json.put("DeviceModel", deviceInfo.getDeviceModel());
            json.put("OperatingSystem", deviceInfo.getOsName());
            json.put("OperatingSystemVersion", deviceInfo.getOsVersion());
            json.put("UUID", deviceInfo.getAndroidId());
            return json;
        }

        /**
         * Without a fix it writes -1 coordinates, accuracy 0 and the current time. With a fix,
         * accuracy is rounded up to a whole number (4.2 becomes 5) and the fix's own time is used.
         * TimeStamp uses its own zone pattern and is then trimmed by formatTwoDigitFraction.
         */
        private JSONObject buildLocationInfo(Location fixOrNull) throws JSONException {
            var formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ", Locale.US);
            var json = new JSONObject();
            if (fixOrNull == null) {
                json.put("Accuracy", 0);
                json.put("Latitude", -1);
                json.put("Longitude", -1);
                json.put("StatusCode", GPS_STATUS_UNAVAILABLE);
                json.put("TimeStamp", formatTwoDigitFraction(formatter, new Date().getTime()));
            } else {
                json.put("Accuracy", (int) Math.ceil(fixOrNull.getAccuracy()));
                json.put("Latitude", fixOrNull.getLatitude());
                json.put("Longitude", fixOrNull.getLongitude());
                json.put("StatusCode", GPS_STATUS_OK);
                json.put("TimeStamp", formatTwoDigitFraction(formatter, fixOrNull.getTime()));
            }
            return json;
        }

        /**
         * Drops the third fraction digit. The prefix up to and including the dot is 20 characters,
         * so indices 20 to 22 hold the milliseconds; cutting index 22 turns .123 into .12 and
         * keeps the zone suffix. This depends on that exact prefix width.
         */
        private String formatTwoDigitFraction(SimpleDateFormat formatter, long millis) {
            var text = formatter.format(new Date(millis));
            return text.substring(0, 22) + text.substring(23);
        }

        private JSONObject buildAddressInfo(InspectionW inspection) throws JSONException {
            var json = new JSONObject();
            json.put("Address1", inspection.getAddress1());
            json.put("Address2", inspection.getAddress2());
            json.put("City", inspection.getCity());
            json.put("County", "");
            json.put("State", inspection.getState());
            json.put("ZipCode", inspection.getZip());
            return json;
        }

        /**
         * Current time in DATE_FORMAT with all three millisecond digits, unlike the trimmed
         * location timestamps.
         */
        private String formatCurrentTime() {
            var dateFormatter = new SimpleDateFormat(ObviLixVisit.DATE_FORMAT, Locale.US);
            var now = new Date(System.currentTimeMillis());
            var dateString = dateFormatter.format(now);
            return dateString;
        }

        /**
         * Removes BuddyID from each worker in place and throws if an element is not an object.
         * toJsonObject calls it only on its own parsed copy.
         */
        private void clearBuddyIds(JSONArray workers) throws JSONException {
            var count = workers.length();
            for (int i = 0; i < count; i++) {
                var worker = workers.getJSONObject(i);
                worker.remove(JSON_KEY_BUDDY_ID);
            }
        }

        /**
         * The form is inserted first and the leader row is added afterwards through saveFormData
         * on the same object. Without an inspector, or when the inspector has no contact, Workers
         * stays empty.
         */
        public ObviLixVisit createVisit(InspectionW inspection, Location fixOrNull,
                                           DeviceInfo deviceInfo, boolean dataAvailableWhenVisitOpenedOrNull) {
            var daoProvider = inspection.getDaoProvider();
            var visitDao = daoProvider.getFormDao();
            var obviLixVisit = new ObviLixForm();
            // The inspection id serves as the key that loadVisitsForInspection later
            // queries.
            obviLixVisit.inspectionId = inspection.getInspectionId();
            obviLixVisit.created = System.currentTimeMillis();
            obviLixVisit.formDataJSON = buildVisitJson(inspection, fixOrNull, deviceInfo).toString();
            visitDao.insert(obviLixVisit);
            var visit = new ObviLixVisit(obviLixVisit, daoProvider);

            var leader = inspection.getInspector();
            if (leader != null) {
                ObviLixVisit.attachCrewLeader(visit, leader,
                        fixOrNull, dataAvailableWhenVisitOpenedOrNull);
            }
            return visit;
        }

        /**
         * Wraps each form getAll returns, all sharing the same daoProvider, in the order given.
         */
        public List<ObviLixVisit> loadAllVisits(AppDatabase daoProvider) {
            var visitData = daoProvider.getFormDao().getAll();
            var visits = new ArrayList<ObviLixVisit>();
            for (ObviLixForm visitDataItem : visitData) {
                visits.add(new ObviLixVisit(visitDataItem, daoProvider));
            }
            return visits;
        }

        /**
         * Same wrapping for the forms stored under inspectionId, the key set in createVisit.
         */
        public List<ObviLixVisit> loadVisitsForInspection(AppDatabase daoProvider, long inspectionId) {
            var visitData = daoProvider.getFormDao().getByInspection(inspectionId);
            var visits = new ArrayList<ObviLixVisit>();
            for (ObviLixForm visitDataItem : visitData) {
                visits.add(new ObviLixVisit(visitDataItem, daoProvider));
            }
            return visits;
        }
    }

}
