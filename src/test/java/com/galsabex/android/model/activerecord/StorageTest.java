/*
 * Checks the app database layer directly. @Before clears DBManager's cached connections and
 * password store so that each test opens files in its own data directory. The first test opens the
 * default connection and round-trips Route and Inspection rows through the DAOs. The second test
 * uses create() to build a file shaped like schema version 7150001, generating each entity's
 * CREATE statement and cutting out columns added later, then lets openConnection upgrade it and
 * checks the migrated rows.
 */
package com.galsabex.android.model.activerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;


import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.kroz.activerecord.c_2;
import org.kroz.activerecord.e_2;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void forgetOpenDatabases() throws ReflectiveOperationException {
        TestStorage.forgetOpenDatabases();
    }

    @Test
    public void theAppDatabaseKeepsEntitiesThroughTheDaos() {
        // The first open leaves a 16-byte file named insp001 in the files directory and creates
        // galsabex.sdb under the databases directory, as the next two assertions check.
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        assertEquals(16, new File(context.getFilesDir(), "insp001").length());
        assertTrue(context.getDatabasePath("galsabex.sdb").exists());
        DaoProviderActiveRecord dao = new DaoProviderActiveRecord(connection);

        Route route = new Route();
        route.name = "Monday";
        route.globalId = "g-1";
        route.userId = 7;
        route.isModified = true;
        // insert returns the row id that getById and the later deletion check use.
        long routeId = dao.getRouteDao().insert(route);
        Route loaded = dao.getRouteDao().getById(routeId);
        assertEquals("Monday", loaded.name);
        assertTrue(loaded.isModified);
        // isOptimized was never set, so it reads back as false.
        assertFalse(loaded.isOptimized);
        // countByDay is given 7, the userId set above, and counts that one route.
        assertEquals(1, dao.getRouteDao().countByDay(7));
        loaded.name = "Tuesday";
        loaded.save();
        // Looking the route up by "g-1", the value stored as globalId, returns the renamed row,
        // which shows save() wrote the change.
        assertEquals("Tuesday", dao.getRouteDao().getByName("g-1").name);

        Inspection needsEcd = new Inspection();
        needsEcd.inspectorUserId = 7;
        needsEcd.inspectionId = 100;
        needsEcd.ecdRequired = true;
        Inspection other = new Inspection();
        other.inspectorUserId = 7;
        other.inspectionId = 101;
        dao.getInspectionDao().insert(needsEcd);
        dao.getInspectionDao().insert(other);
        // For inspector 7 with both other arguments null, only the row with ecdRequired set comes
        // back, which is inspection 100.
        List<Inspection> ecd = dao.getInspectionDao().searchByStatus(Arrays.asList(7), null, null);
        assertEquals(1, ecd.size());
        assertEquals(100, ecd.get(0).inspectionId);
        // clientExpectedLatitude was never set, so it stays null.
        assertNull(ecd.get(0).clientExpectedLatitude);

        assertTrue(loaded.delete());
        assertNull(dao.getRouteDao().getById(routeId));
        // A second open with the same arguments returns the identical cached connection object,
        // not a new one.
        assertSame(connection, DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null));
    }

    @Test
    public void aDatabaseOfVersion7150001IsUpgraded() {
        // The legacy file is encrypted with the password DBManager reads, so openConnection can
        // later open it.
        SQLiteDatabase old = create("legacy.sdb", DBManager.INSTANCE.readPassword(context));
        old.execSQL("INSERT INTO inspection (inspector_user_id, inspection_id, address1) VALUES (7, 100, '1 Main St')");
        old.execSQL("INSERT INTO route (name, user_id) VALUES ('Old', 7)");
        // Stamping version 7150001 makes the open below run every upgrade step from that version
        // onwards.
        old.setVersion(7150001);
        old.close();

        DaoProviderActiveRecord dao = new DaoProviderActiveRecord(DBManager.INSTANCE.openConnection(context, "legacy.sdb"));
        Inspection upgraded = dao.getInspectionDao().findById(100);
        assertEquals("1 Main St", upgraded.address1);
        // The upgrade fills the new columns of the existing row: -1 for max_pending_events and an
        // empty string for window_excluded_dates.
        assertEquals(-1, upgraded.maxPendingEvents);
        assertEquals("", upgraded.windowExcludedDates);
        // The route inserted before the upgrade reads is_modified as false.
        assertFalse(((Route) dao.getRouteDao().getAll().get(0)).isModified);
        CompanyPropertyPhotoEntity photo = new CompanyPropertyPhotoEntity();
        photo.inspectionId = 100;
        // company_property_photo_entity was missing from the old schema, so a successful insert
        // and lookup prove that the upgrade created it.
        dao.getPropertyPhotoDao().insert(photo);
        assertEquals(100, dao.getPropertyPhotoDao().findByInspection(100).inspectionId);
    }

    /**
     * The tables as they stood at version 7150001: today's, less company_property_photo_entity
     * and the columns later steps add.
     */
    private SQLiteDatabase create(String name, String password) {
        // For each entity, these are the columns that later upgrade steps add. An entity not
        // listed here keeps all of its current columns.
        Map<Class<?>, List<String>> later = Map.of(
                Inspection.class, Arrays.asList("work_started_timestamp", "last_modification_timestamp", "validation_timestamp",
                        "validation_timestamp_local_time_zone_offset", "is_new", "ecd_required", "estimated_completion_date",
                        "block_face_up_down_photo", "window_start_time_of_day", "window_end_time_of_day", "max_pending_events",
                        "window_excluded_days_of_week", "window_excluded_dates", "is_events_only", "events_only_reason"),
                InspectionEventEntity.class, Arrays.asList("status"),
                Route.class, Arrays.asList("global_id", "is_modified", "is_optimized"),
                User.class, Arrays.asList("home_address", "home_address_latitude", "home_address_longitude"),
                Waypoint.class, Arrays.asList("is_fixed_first", "is_fixed_last"));
        // CompanyPropertyPhotoEntity is left out of this list, so the old file lacks its table.
        List<Class<? extends org.kroz.activerecord.ActiveRecordBase>> entities = Arrays.asList(Inspection.class, User.class,
                InspectionImage.class, ImageLabel.class, ObviLixBuddy.class, ObviLixForm.class, Route.class, Waypoint.class,
                ImageLabelRequirement.class, Signature.class, ObviLixVisitAnswer.class, Attachment.class, InspectionComment.class,
                ServerInspectionImage.class, InspectionReferencedImageId.class, VerifiedPhoto.class, ImageLabelGroupEntity.class,
                FormEntity.class, FormTemplateEntity.class, InspectionEventEntity.class, InspectionUploadRecordEntity.class,
                MileageRecordEntity.class);
        e_2 schema = new e_2(name);
        File file = context.getDatabasePath(name);
        // A fresh data directory may lack the databases folder, so it is created before SQLCipher
        // opens the file.
        file.getParentFile().mkdirs();
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, password, null, null);
        for (Class<? extends org.kroz.activerecord.ActiveRecordBase> entity : entities) {
            schema.a(entity);
            String sql = schema.h(c_2.b(entity.getSimpleName()));
            // getOrDefault gives an empty list for entities without later columns, so their
            // statements run unchanged.
            for (String column : later.getOrDefault(entity, List.of())) {
                // This drops the first ", column TYPE" match, where TYPE is a run of capital
                // letters. For example, ", is_modified INTEGER" is removed. A column that is not
                // preceded by a comma and a space, or whose type does not match, is left in place
                // without any error.
                sql = sql.replaceFirst(", " + column + " [A-Z]+", "");
            }
            database.execSQL(sql);
        }
        // The database is returned open. The caller inserts rows, sets the version and closes it.
        return database;
    }
}
