package com.galsabex.android.model.activerecord;

import android.content.Context;

import app.inspection.AccountDescriptor;
import app.inspection.InspectionSummary;
import app.inspection.ServerInspection;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;

import camera.LazyFunction;

import java.lang.reflect.Field;
import java.util.Map;

import org.json.JSONObject;

/**
 * DBManager and AppPreferences keep their instances for the life of the process, while each
 * Robolectric test gets a fresh app data directory: tests call freshDatabase (or the two forget
 * steps) in @Before. Then the rows the app's jobs start from, stored the way the app stores them.
 */
public final class TestStorage {
    private TestStorage() {
    }

    /**
     * Opens the app database as the app does, after forgetting the open databases and preferences.
     */
    public static DaoProviderActiveRecord freshDatabase(Context context) throws ReflectiveOperationException {
        forgetOpenDatabases();
        freshPreferences(context);
        return dao(context);
    }

    public static void forgetOpenDatabases() throws ReflectiveOperationException {
        Field connections = DBManager.class.getDeclaredField("connections");
        connections.setAccessible(true);
        ((Map<?, ?>) connections.get(null)).clear();
        Field passwordStore = DBManager.class.getDeclaredField("passwordStore");
        passwordStore.setAccessible(true);
        passwordStore.set(null, null);
    }

    /**
     * Makes AppPreferences.Companion hand out preferences of this test's context.
     */
    public static AppPreferences freshPreferences(Context context) throws ReflectiveOperationException {
        AppPreferences settings = new AppPreferences(context);
        Field cached = LazyFunction.class.getDeclaredField("cachedValue");
        cached.setAccessible(true);
        cached.set(AppPreferences.Companion, settings);
        return settings;
    }

    /** Sets a field of a row the test stores, private or not. */
    public static void set(Object entity, String field, Object value) throws ReflectiveOperationException {
        Field declared = entity.getClass().getDeclaredField(field);
        declared.setAccessible(true);
        declared.set(entity, value);
    }

    public static DaoProviderActiveRecord dao(Context context) {
        return new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null));
    }

    /**
     * The server stand-in's inspector (stubs/server/sample-data.json, user 101), stored as a login
     * with this password stores it.
     */
    public static Account account(Context context, String password) throws Exception {
        JSONObject json = new JSONObject().put("UserID", 101).put("Username", "inspector").put("CompanyID", 7)
                .put("Services", "mileage_tracking:on,routes:on,upload_tracking:on");
        return Account.storeFromServer(dao(context), new AppFileLocator(context), DBManager.INSTANCE.getPasswordStore(context),
                new AccountDescriptor(json), password);
    }

    /**
     * Inspection 5001 of the sample data, stored the way the download stores it.
     */
    public static InspectionW download(Account account) throws Exception {
        ServerInspection server = new ServerInspection(serverInspection());
        InspectionW inspection = InspectionW.Companion.findOrCreate(account, new InspectionSummary(server));
        inspection.applyRemoteData(server);
        return inspection;
    }

    /**
     * Inspection 5001 as the server sends it.
     */
    public static JSONObject serverInspection() throws Exception {
        String hash = "0123456789abcdef0123456789abcdef";
        return new JSONObject("{\"ID\":5001,\"InspectorUserID\":101,\"ClientID\":31,\"Status\":1,"
                + "\"InspectionVersion\":1,\"LabelGroupID\":1,\"FormTemplateID\":11,\"FormTemplateHash\":\"" + hash + "\","
                + "\"RenderDataHash\":\"" + hash + "\",\"AssignmentTimestamp\":\"2024-05-02T09:30:00.000Z\",\"DueDate\":\"2024-05-10\","
                + "\"Address1\":\"12 Elm Street\",\"City\":\"Dayton\",\"State\":\"OH\",\"Zip\":\"45402\",\"ClientName\":\"First Lending\","
                + "\"OrderNumber\":\"ORD-5001\",\"Latitude\":39.7589,\"Longitude\":-84.1916}");
    }

    /**
     * A bare inspection row of inspector 101 in Dayton, at the given position (null: unmapped).
     */
    public static void inspection(Context context, int id, InspectionW.LocalStatus status, String address1,
                                  boolean ecdRequired, double[] position) {
        Inspection row = new Inspection();
        row.inspectionId = id;
        row.inspectorUserId = 101;
        row.localStatus = status.getRawValue();
        row.mainFormLocalId = -1L;
        row.newEventFormLocalId = -1L;
        row.address1 = address1;
        row.city = "Dayton";
        row.state = "OH";
        row.zip = "45402";
        row.assignmentDate = "2024-05-02";
        row.dueDate = "2024-05-10";
        row.ecdRequired = ecdRequired;
        row.latitude = position == null ? null : Double.toString(position[0]);
        row.longitude = position == null ? null : Double.toString(position[1]);
        dao(context).getInspectionDao().insert(row);
    }
}
