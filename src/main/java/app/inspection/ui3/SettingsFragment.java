/*
 * Shows the app's preference screen backed by the shared-preferences file that AppPreferences
 * names, rather than the default file.
 */
package app.inspection.ui3;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import camera.LazyFunction;

import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.AppPreferences;

public final class SettingsFragment extends PreferenceFragmentCompat {
  @Override
  public void onCreatePreferences(Bundle bundle, String rootKey) {
    PreferenceManager screen = this.getPreferenceManager();
    LazyFunction companion = AppPreferences.Companion;
    Context context = this.requireContext();
    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
    // getInstance returns a plain object, hence the cast.
    String prefsName = ((AppPreferences) companion.getInstance(context)).getPrefsName();
    // Set before inflating the XML so the created preferences read and write that named file.
    screen.setSharedPreferencesName(prefsName);
    addPreferencesFromResource(com.galsabex.android.R.xml.preferences);
  }

}
