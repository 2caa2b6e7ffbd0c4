package com.galsabex.android.model.activerecord;

import android.content.Context;

import app.inspections.store.AppPreferences;

import camera.LazyFunction;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * DBManager and AppPreferences keep their instances for the life of the process, while each
 * Robolectric test gets a fresh app data directory: tests call these in @Before.
 */
public final class TestStorage {
    private TestStorage() {
    }

    /**
     * Opens the app database as the app does, after forgetOpenDatabases.
     */
    public static DaoProviderActiveRecord freshDatabase(Context context) throws ReflectiveOperationException {
        forgetOpenDatabases();
        return new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null));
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
}
