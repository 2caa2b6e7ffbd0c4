/*
 * Groups stateless helpers behind the single INSTANCE: opening an external map app, copying and
 * deleting files, choosing status badge drawables, small text and validation helpers, and
 * composing a support email. The two map entry points read the preferred app from AppPreferences,
 * build a Uri for that app from coordinates or an address, and hand it to launchMapApp.
 * launchMapApp starts a VIEW intent and falls back to showNotificationDialog when no app can
 * handle it. The class keeps no state beyond INSTANCE, so the helpers can be called in any order.
 */
package app.photo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.errors.ConnectionException;
import app.errors.DownloadException;
import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;
import app.inspections.store.NavigationApp;
import app.util2.CopierHolder;
import app.util2.StreamCopier;

import com.galsabex.android.R;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;
import com.galsabex.android.model.activerecord.InspectionW;

import dialogs.HtmlMessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AppUtils {
  /**
   * The constructor is private, so this is the only instance, and every helper is reached through
   * it.
   */
  public static final AppUtils INSTANCE = new AppUtils();

  private AppUtils() {
  }

  /**
   * Picks the Uri form from the chosen app: https direction links for Google and WAZE, and a geo:
   * Uri for every other constant. The label is used only by the geo: form.
   */
  private final Uri buildNavigationUri(NavigationApp app, double latitude, double longitude, String label) {
    switch (app) {
      case Google: {
        Uri.Builder builder = new Uri.Builder();
        // The empty path segment gives the path a trailing slash, so the link reads
        // /maps/dir/?api=1&destination=... Concatenating doubles uses Double.toString, which
        // ignores locale, so 52.5 and 13.4 become 52.5,13.4.
        builder.scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir")
            .appendPath("").appendQueryParameter("api", "1")
            .appendQueryParameter("destination", latitude + "," + longitude);
        Uri uri = builder.build();
        Intrinsics.checkNotNullExpressionValue(uri, "builder.build()");
        return uri;
      }
      case WAZE: {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").authority("waze.com").appendPath("ul")
            .appendQueryParameter("ll", latitude + "," + longitude).appendQueryParameter("navigate", "yes");
        Uri uri = builder.build();
        Intrinsics.checkNotNullExpressionValue(uri, "builder.build()");
        return uri;
      }
      default: {
        String object;
        if (label == null) {
          Object[] objectArray = new Object[2];
          objectArray[0] = latitude;
          objectArray[1] = longitude;
          StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
          // Locale.US keeps the decimal separator a dot whatever the device locale. %f prints six
          // decimals, so 52.5 and 13.4 become geo:0,0?q=52.500000,13.400000.
          object = String.format(Locale.US, "geo:0,0?q=%f,%f", Arrays.copyOf(objectArray, 2));
          Intrinsics.checkNotNullExpressionValue(object, "format(locale, format, *args)");
        } else {
          Object[] objectArray = new Object[]{latitude, longitude, label};
          StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
          // The label follows the coordinates in parentheses, e.g.
          // geo:0,0?q=52.500000,13.400000(Site).
          object = String.format(Locale.US, "geo:0,0?q=%f,%f(%s)", Arrays.copyOf(objectArray, 3));
          Intrinsics.checkNotNullExpressionValue(object, "format(locale, format, *args)");
        }
        Uri uri = Uri.parse(object);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(uri)");
        return uri;
      }
    }
  }

  /**
   * Makes the same app choice as buildNavigationUri, but for a free-text address. The Builder
   * branches percent-encode the address through appendQueryParameter, while the geo: branch
   * concatenates it into the string before parsing.
   */
  private final Uri buildAddressUri(NavigationApp app, String address) {
    switch (app) {
      case Google: {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").authority("www.google.com").appendPath("maps").appendPath("dir")
            .appendPath("").appendQueryParameter("api", "1").appendQueryParameter("destination", address);
        Uri uri = builder.build();
        Intrinsics.checkNotNullExpressionValue(uri, "builder.build()");
        return uri;
      }
      case WAZE: {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https").authority("waze.com").appendPath("ul").appendQueryParameter("q", address)
            .appendQueryParameter("navigate", "yes");
        Uri uri = builder.build();
        Intrinsics.checkNotNullExpressionValue(uri, "builder.build()");
        return uri;
      }
      default: {
        Uri uri = Uri.parse("geo:0,0?q=" + address);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(\"geo:0,0?q=$address\")");
        return uri;
      }
    }
  }

  private final void launchMapApp(FragmentActivity app, Uri uri) {
    try {
      app.startActivity(new Intent("android.intent.action.VIEW", uri));
    } catch (ActivityNotFoundException e) {
      // Reached when no installed app handles VIEW for this Uri. Instead of the activity crashing,
      // a dialog points the user to the map app setting.
      FragmentManager fragmentManager = app.getSupportFragmentManager();
      String string = "External Map App Not Found";
      java.lang.String string2 = "Please install and enable the map app you selected in Settings in order to receive navigation assistance.";
      this.showNotificationDialog(fragmentManager, string, string2);
    }
  }

  public final boolean isValidCoordinate(double latitude, double longitude) {
    // The bounds are inclusive, so ±90 and ±180 pass. NaN fails every comparison and is rejected.
    return -90.0 <= latitude && latitude <= 90.0 && -180.0 <= longitude && longitude <= 180.0;
  }

  /**
   * Throws IOException if the source cannot be opened or the destination cannot be
   * created.
   */
  public final void copyFile(File source, File destination) throws IOException {
    Intrinsics.checkNotNullParameter(source, "source");
    Intrinsics.checkNotNullParameter(destination, "destination");
    // Buffer size handed to the copier, 8 KiB.
    int n = 8192;
    // Try-with-resources closes both streams even if the copy throws. Opening the output stream
    // creates or truncates the destination before any byte is copied.
    try (FileInputStream fileInputStream = new FileInputStream(source);
         FileOutputStream fileOutputStream = new FileOutputStream(destination)) {
      StreamCopier.copy$default(CopierHolder.copier, fileInputStream, fileOutputStream, n, null, 8, null);
    } catch (ConnectionException | DownloadException e) {
      // Copier failures are wrapped so that callers only have to handle IOException.
      throw new IOException(e);
    }
  }

  /**
   * A null or missing file is ignored, and any exception is swallowed, so the caller gets no sign
   * of a partial delete.
   */
  public final void deleteRecursively(File file) {
    try {
      if (file != null && file.exists()) {
        if (file.isDirectory()) {
          // listFiles returns null on an I/O error. In that case the children are skipped, and the
          // later delete of the non-empty directory fails quietly.
          File[] fileArray = file.listFiles();
          if (fileArray != null) {
            for (File child : fileArray) {
              AppUtils.INSTANCE.deleteRecursively(child);
            }
          }
        }
        // Runs after the children because File.delete cannot remove a non-empty directory. Its
        // boolean result is not checked.
        file.delete();
      }
    } catch (Exception ignored) {
    }
  }

  /**
   * NOT_PRESENT yields -1, which is not a resource id, so callers must test for it before loading
   * a drawable.
   */
  public final int badgeIconFor(InspectionW.LocalStatus status) {
    Intrinsics.checkNotNullParameter(status, "status");
    int n;
    switch (status) {
      case NOT_PRESENT: {
        n = -1;
        break;
      }
      case OPEN: {
        n = R.drawable.badge_icon_status_open;
        break;
      }
      case NEEDS_PHOTOS: {
        n = R.drawable.badge_icon_status_needs_photos;
        break;
      }
      case READY_FOR_UPLOAD: {
        n = R.drawable.badge_icon_status_ready_to_upload;
        break;
      }
      case UPLOADED: {
        n = R.drawable.badge_icon_status_uploaded;
        break;
      }
      case FOLLOW_UP_NEEDED: {
        n = R.drawable.badge_icon_status_follow_up_needed;
        break;
      }
      case CANNOT_UPLOAD: {
        n = R.drawable.badge_icon_status_cannot_upload;
        break;
      }
      case UPDATE_ON_WEB: {
        n = R.drawable.badge_icon_status_update_on_web;
        break;
      }
      default:
        // Reached only if the enum has a constant with no case here.
        throw new NoWhenBranchMatchedException();
    }
    return n;
  }

  /**
   * Adds a plain 's' for every count except 1, including 0 and negatives: (1, "photo") gives "1
   * photo", and (0, "photo") gives "0 photos".
   */
  public final String pluralize(int n, String string) {
    Intrinsics.checkNotNullParameter(string, "string");
    if (n == 1) {
      return n + " " + string;
    }
    return n + " " + string + 's';
  }

  /**
   * Points at the first stack frame whose class name contains "galsabex"; returns an empty
   * string when none does.
   */
  public final String describeThrowable(Throwable e) {
    Intrinsics.checkNotNullParameter(e, "e");
    StackTraceElement[] stackTrace = e.getStackTrace();
    Intrinsics.checkNotNullExpressionValue(stackTrace, "e.stackTrace");
    for (StackTraceElement element : stackTrace) {
      String string = element.getClassName();
      Intrinsics.checkNotNullExpressionValue(string, "element.className");
      if (!StringsKt.contains(string, "galsabex", false)) continue;
      // The result looks like "(java.io.IOException at Foo.java:42) ", with a trailing space so it
      // can prefix a message. Frames are scanned from the top, so the innermost matching frame
      // wins.
      return "(" + e.getClass().getName() + " at " + element.getFileName() + ":" + element.getLineNumber() + ") ";
    }
    return "";
  }

  /**
   * Returns a mutable HashSet of boxed ints. Duplicates collapse, and a null array gives an empty
   * set.
   */
  public final Set toIntSet(int[] itemsArray) {
    HashSet<Comparable> set = new HashSet<Comparable>();
    if (itemsArray != null) {
      int n = 0;
      int n2 = itemsArray.length;
      while (n < n2) {
        int n3 = itemsArray[n];
        set.add(n3);
        ++n;
      }
    }
    return set;
  }

  public final boolean isValidCode(String abc) {
    Intrinsics.checkNotNullParameter(abc, "abc");
    // matches requires the whole string to fit: exactly two ASCII letters, then nine digits. For
    // example, "ab123456789" passes, while "ab12345678" and "ab1234567890" fail.
    return abc.length() > 0 && new Regex("[a-zA-Z]{2}[0-9]{9}").matches(abc);
  }

  /**
   * Builds a SENDTO intent whose mailto: data limits handlers to email apps. The recipient and
   * subject come from resources, and the body starts with the app version and the current account.
   */
  public final void sendSupportEmail(Context context, String body) {
    Intrinsics.checkNotNullParameter(context, "context");
    Resources resources = context.getResources();
    String string = resources.getString(R.string.support_email_address);
    String string2 = "resources.getString(R.st\u2026ng.support_email_address)";
    Intrinsics.checkNotNullExpressionValue(string, string2);
    String subject = resources.getString(R.string.support_email_subject);
    String string3 = "resources.getString(R.st\u2026ng.support_email_subject)";
    Intrinsics.checkNotNullExpressionValue(subject, string3);
    String version = GridUtils.INSTANCE.getAppVersionName(context);
    // Opens the database to look up the current account. When none is found, the username and
    // company lines read "null".
    org.kroz.activerecord.a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
    DaoProviderActiveRecord record = new DaoProviderActiveRecord(database);
    AppFileLocator accountSettings = new AppFileLocator(context);
    Account account = Account.Companion.findCurrentAccount(record, accountSettings);
    Intent intent = new Intent("android.intent.action.SENDTO");
    Uri uri = Uri.parse("mailto:");
    intent.setData(uri);
    intent.putExtra("android.intent.extra.EMAIL", new String[]{string});
    intent.putExtra("android.intent.extra.SUBJECT", subject);
    intent.putExtra("android.intent.extra.TEXT",
        new StringBuilder().append("App version: ").append(version).append("\nUsername: ")
        .append(account != null ? account.getUserName() : null).append("\nCompany: ")
        .append(account != null ? Integer.valueOf(account.getCompanyId()) : null).append("\n\n")
        .append(body == null ? "" : body).toString());
    try {
      context.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Context context2 = context;
      // SENDTO with mailto: finds no handler when no email app is installed, so a short toast
      // reports it instead.
      String string8 = "There are no email clients installed!";
      int n = Toast.LENGTH_SHORT;
      Toast.makeText((Context)context2, (CharSequence)string8, (int)n).show();
    }
  }

  /**
   * A null manager makes this a no-op.
   */
  public final void showNotificationDialog(FragmentManager fragmentManager, String string, String body) {
    if (fragmentManager == null) {
      return;
    }
    FragmentTransaction transaction = fragmentManager.beginTransaction();
    Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
    // Any dialog already shown under the same tag is removed in the same transaction, so at most
    // one notification dialog is on screen.
    Fragment existing = fragmentManager.findFragmentByTag("UtilsNotificationDialog");
    if (existing != null) {
      transaction.remove(existing);
    }
    // Because the transaction goes on the back stack, Back dismisses the dialog.
    transaction.addToBackStack(null);
    try {
      // show commits the transaction. An IllegalStateException, as thrown once the state is saved,
      // is swallowed, and the dialog is simply not shown.
      HtmlMessageDialog.Companion.newInstance(string, body).show(transaction, "UtilsNotificationDialog");
    } catch (IllegalStateException ignored) {
    }
  }

  public final void openMapAt(FragmentActivity parent, double latitude, double longitude, String label) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    // The preferred map app is read on every call, so a changed setting takes effect on the next
    // open.
    AppPreferences appPreferences = (AppPreferences)AppPreferences.Companion.getInstance(parent);
    Uri uri = this.buildNavigationUri(appPreferences.getExternalMapApp(), latitude, longitude, label);
    this.launchMapApp(parent, uri);
  }

  public final void openMapForAddress(FragmentActivity parent, String address) {
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(address, "address");
    AppPreferences appPreferences = (AppPreferences)AppPreferences.Companion.getInstance(parent);
    Uri uri = this.buildAddressUri(appPreferences.getExternalMapApp(), address);
    this.launchMapApp(parent, uri);
  }
}
