/*
 * Shows the fast camera preference screen, stored in the app's own named shared preferences file,
 * and keeps dependent entries visible only while the switch they depend on is on. On creation it
 * inflates the XML, fills the preview size list from saved sizes, registers itself as change
 * listener on two switches, and sets the category's visibility from saved settings. Afterwards
 * onPreferenceChange updates visibility from the value about to be saved: USE_FAST_CAMERA toggles
 * the whole category, and CAMERA_USE_LEGACY_FAST_CAMERA toggles the preview size list and the
 * label filter switch.
 */
package app.lorvedex.settings;

import android.os.Bundle;

import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceGroup;
import androidx.preference.SwitchPreference;
import androidx.preference.PreferenceFragmentCompat;

import kotlin.collections.CollectionsKt;

import com.galsabex.android.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.photo.AspectRatio;

import kotlin.jvm.internal.Intrinsics;

import app.inspections.store.AppPreferences;

public final class LorveDexSettingsFragment extends PreferenceFragmentCompat implements Preference.OnPreferenceChangeListener {
    /**
     * Each find helper looks up one key and returns null when the key is absent or the entry has
     * another preference type, so callers skip it instead of failing on a cast.
     */
    private final SwitchPreference findLegacyLorveDexSwitch() {
        Object obj;
        Preference preference = getPreferenceScreen().findPreference("CAMERA_USE_LEGACY_FAST_CAMERA");
        if (preference instanceof SwitchPreference) {
            obj = preference;
        } else {
            obj = null;
        }
        return (SwitchPreference) obj;
    }

    private final SwitchPreference findLegacyLabelFilterSwitch() {
        Object obj;
        Preference preference = getPreferenceScreen().findPreference("LEGACY_CAMERA_LABEL_FILTER_ENABLED");
        if (preference instanceof SwitchPreference) {
            obj = preference;
        } else {
            obj = null;
        }
        return (SwitchPreference) obj;
    }

    private final PreferenceCategory findAllLorveDexCategory() {
        Object obj;
        Preference preference = getPreferenceScreen().findPreference("AllLorveDexPreferences");
        if (preference instanceof PreferenceCategory) {
            obj = preference;
        } else {
            obj = null;
        }
        return (PreferenceCategory) obj;
    }

    private final ListPreference findPreferredPreviewSizeList() {
        Object obj;
        Preference preference = getPreferenceScreen().findPreference("CAMERA_PREFERRED_PREVIEW_SIZE");
        if (preference instanceof ListPreference) {
            obj = preference;
        } else {
            obj = null;
        }
        return (ListPreference) obj;
    }

    private final SwitchPreference findUseLorveDexSwitch() {
        Object obj;
        Preference preference = getPreferenceScreen().findPreference("USE_FAST_CAMERA");
        if (preference instanceof SwitchPreference) {
            obj = preference;
        } else {
            obj = null;
        }
        return (SwitchPreference) obj;
    }

    /**
     * Fetched anew on each call; requireContext throws IllegalStateException if the fragment is
     * not attached.
     */
    private final AppPreferences getSettings() {
        return (AppPreferences) AppPreferences.Companion.getInstance(requireContext());
    }

    /**
     * Fills the preview size list from the sizes stored in settings and shows it only while the
     * legacy fast camera is on.
     */
    private final void updateCameraPreviewSizes() {
        ListPreference listPreference = findPreferredPreviewSizeList();
        // Nothing to do if the inflated XML has no such list.
        if (listPreference == null) {
            return;
        }
        List cameraPreviewSizes = getSettings().getCameraPreviewSizes();
        if (cameraPreviewSizes.isEmpty()) {
            // No sizes to offer: drop the list from its parent group.
            Preference preference = (Preference) listPreference;
            // A preference outside any group has no parent; it is then left in place.
            PreferenceGroup parent = preference.getParent();
            if (parent != null) {
                parent.removePreference(preference);
            }
            return;
        }
        Iterable iterable = cameraPreviewSizes;
        Iterator it = iterable.iterator();
        // Presizes the list to the source's size, or to 10 when the source is not a Collection.
        final ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameraPreviewSizes, 10));
        while (it.hasNext()) {
            AspectRatio aspectRatio = (AspectRatio) it.next();
            // Entries are display labels with spaces, for example a 1920 by 1080 size shows as
            // 1920 x 1080.
            arrayList.add(aspectRatio.getWidth() + " x " + aspectRatio.getHeight());
        }
        // toArray with an empty String array yields a String array sized to the list.
        listPreference.setEntries((CharSequence[]) arrayList.toArray(new String[0]));
        Iterator it2 = iterable.iterator();
        final ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameraPreviewSizes, 10));
        while (it2.hasNext()) {
            AspectRatio aspectRatio2 = (AspectRatio) it2.next();
            // Entry values drop the spaces, for example 1920x1080, and are what gets saved;
            // entries and values stay index-aligned because both walk the same list in the same
            // order.
            arrayList2.add(aspectRatio2.getWidth() + "x" + aspectRatio2.getHeight());
        }
        listPreference.setEntryValues((CharSequence[]) arrayList2.toArray(new String[0]));
        // Visibility comes from the saved legacy flag, since this runs only at creation, before
        // any change reaches the listener.
        listPreference.setVisible(getSettings().isCameraUseLegacyLorveDex());
    }

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        // The file name must be set before inflating so that the preferences read and write the
        // app's own file rather than the default one.
        getPreferenceManager().setSharedPreferencesName(((AppPreferences) AppPreferences.Companion.getInstance(requireContext())).getPrefsName());
        addPreferencesFromResource(R.xml.fast_camera_preferences);
        // Runs after inflation because it looks up the list that was just inflated.
        updateCameraPreviewSizes();
        Preference findUseLorveDexSwitch = findUseLorveDexSwitch();
        if (findUseLorveDexSwitch != null) {
            // Only these two switches call back here; other preferences are saved without a
            // listener call.
            findUseLorveDexSwitch.setOnPreferenceChangeListener(this);
        }
        Preference findLegacyLorveDexSwitch = findLegacyLorveDexSwitch();
        if (findLegacyLorveDexSwitch != null) {
            findLegacyLorveDexSwitch.setOnPreferenceChangeListener(this);
        }
        Preference findAllLorveDexCategory = findAllLorveDexCategory();
        if (findAllLorveDexCategory != null) {
            // The whole category is shown only while the fast camera is on.
            findAllLorveDexCategory.setVisible(getSettings().isUseLorveDex());
        }
    }

    /**
     * Keeps dependent preferences shown in step with the switch value that is about to be saved.
     * It always returns true, so every change is stored.
     */
    @Override
    public boolean onPreferenceChange(Preference preference, Object obj) {
        boolean z;
        boolean z2;
        Intrinsics.checkNotNullParameter(preference, "preference");
        // The helpers are looked up again on each change; areEqual handles null, and a null lookup
        // never matches the non-null preference.
        if (Intrinsics.areEqual(preference, findUseLorveDexSwitch())) {
            Preference findAllLorveDexCategory = findAllLorveDexCategory();
            if (findAllLorveDexCategory != null) {
                // obj is the new value before it is stored; anything other than Boolean.TRUE,
                // including null, hides the category.
                if (Intrinsics.areEqual(obj, Boolean.TRUE)) {
                    z2 = true;
                } else {
                    z2 = false;
                }
                findAllLorveDexCategory.setVisible(z2);
            }
        } else if (Intrinsics.areEqual(preference, findLegacyLorveDexSwitch())) {
            Preference findPreferredPreviewSizeList = findPreferredPreviewSizeList();
            if (findPreferredPreviewSizeList != null) {
                if (Intrinsics.areEqual(obj, Boolean.TRUE)) {
                    z = true;
                } else {
                    z = false;
                }
                findPreferredPreviewSizeList.setVisible(z);
            }
            // The label filter switch follows the same value as the preview size list.
            Preference findLegacyLabelFilterSwitch = findLegacyLabelFilterSwitch();
            if (findLegacyLabelFilterSwitch != null) {
                findLegacyLabelFilterSwitch.setVisible(Intrinsics.areEqual(obj, Boolean.TRUE));
            }
        }
        return true;
    }
}
