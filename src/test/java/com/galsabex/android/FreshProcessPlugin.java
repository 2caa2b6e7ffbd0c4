package com.galsabex.android;

import android.provider.Settings;

import androidx.lifecycle.ViewModelProvider;

import com.galsabex.android.model.activerecord.TestStorage;

import java.lang.reflect.Field;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Robolectric gives each test (and RunApp) a new application but keeps the JVM's statics. Before
 * each one this sets what a freshly started app process on a phone has: the device id (Robolectric
 * leaves it unset), no open databases and no view model factory holding an earlier application.
 */
public class FreshProcessPlugin implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f00d4c0ffee01");
        try {
            TestStorage.forgetOpenDatabases();
            Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
