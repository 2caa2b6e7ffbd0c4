package app.contacts;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Keeps the account's Aspen Grove company data in the app's shared preferences and gives contact
 * searches their context.
 */
public final class SearchCallback {
    private final Context context;

    public SearchCallback(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final Context getContext() {
        return this.context;
    }

    public final void storeAspenData(String companyName, String city, String zip) {
        this.context.getSharedPreferences("GlobalSharedPrefs", 0).edit()
                .putString("ASPEN_GROVE_COMPANY_NAME", companyName)
                .putString("ASPEN_GROVE_CITY", city)
                .putString("ASPEN_GROVE_ZIP", zip)
                .commit();
    }
}
