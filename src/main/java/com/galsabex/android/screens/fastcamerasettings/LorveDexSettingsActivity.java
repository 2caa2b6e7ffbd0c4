/*
 * Shows the fast camera settings fragment full-screen in an activity and gives its action bar an
 * up arrow that behaves like the back button.
 */
package com.galsabex.android.screens.fastcamerasettings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import app.lorvedex.settings.LorveDexSettingsFragment;
import app.lorvedex.settings.LorveDexSettingsIntentFactory;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts the fast camera settings.
 */
public final class LorveDexSettingsActivity extends AppCompatActivity {
    public static final LorveDexSettingsIntentFactory Companion = new LorveDexSettingsIntentFactory(null);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replacing into android.R.id.content fills the activity without a layout file. This runs
        // on every creation, including recreation with saved state, and places a new fragment each
        // time.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new LorveDexSettingsFragment()).commit();
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar is null when the theme has none, and then no up arrow is shown.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Other items get the default handling. Home, the up arrow, goes through the back
        // dispatcher, so any registered back callbacks see it.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        getOnBackPressedDispatcher().onBackPressed();
        return true;
    }
}
