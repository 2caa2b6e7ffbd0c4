/*
 * Context helpers: a display label built from the app name resource plus the installed version
 * name, and a lookup of the current account built the same way as from an activity.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlin.jvm.internal.Intrinsics;
import app.inspections.store.AppFileLocator;

public final class ContextExtensionsKt {
    public static final String getAppLabel(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String string = context.getResources().getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.app_name)");
        // If the package lookup fails, the label falls back to the app name alone.
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            // Name and version are joined by one space; a null versionName would append the text
            // null.
            string = string + " " + packageManager.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return string;
    }

    public static final Account getAccount(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // Each call builds a new DAO provider and file locator.
        return Account.Companion.findCurrentAccount(new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null)), new AppFileLocator(context));
    }
}
