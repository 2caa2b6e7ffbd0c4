/*
 * Runs LoginActivity's login against a CompanyServer that is started once for the class and
 * stopped after it. Each test starts from a new database. submit() fills the username and password
 * fields, clicks login, and pumps the main looper until the activity finishes, shows its
 * notification dialog, or ten seconds pass. The tests then read the stored account, or check that
 * none exists, through the Account lookups.
 */
package com.galsabex.android.screens.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.galsabex.android.R;
import com.galsabex.android.StandInServer;
import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.TestStorage;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.inspections.store.AppFileLocator;
import dialogs.HtmlMessageDialog;
import galsabex.server.CompanyServer;

/**
 * The login job against the company server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static CompanyServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop(server);
    }

    @Before
    public void freshStorage() throws Exception {
        // Without a new database, the account stored by the successful login would still be there
        // for the wrong-password test's null check.
        TestStorage.freshDatabase(RuntimeEnvironment.getApplication());
    }

    public static LoginActivity submit(String username, String password) throws InterruptedException {
        Intent intent = LoginActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, true, true, false, false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.usernameInput)).setText(username);
        ((EditText) activity.findViewById(R.id.passwordInput)).setText(password);
        // The click only starts the login. The loop below waits for its result.
        activity.findViewById(R.id.loginButton).performClick();
        // The login runs on a worker thread and posts its outcome to the main looper.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end
                && !activity.isFinishing() && dialog(activity) == null; Thread.sleep(20)) {
            // Each pass runs whatever the worker has posted to the main looper and then sleeps 20
            // ms. On timeout the activity is returned unchanged and the assertions fail.
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    private static HtmlMessageDialog dialog(LoginActivity activity) {
        // This returns null until the activity has added its notification dialog under this tag,
        // which the wait loop relies on.
        return (HtmlMessageDialog) activity.getSupportFragmentManager().findFragmentByTag("UtilsNotificationDialog");
    }

    private static Account storedAccount(Activity activity, String username) {
        // Lookup goes through a new DAO and file locator for the activity's context, so it reads
        // what the login stored rather than any in-memory state.
        return Account.Companion.findAccountByUsername(TestStorage.dao(activity), new AppFileLocator(activity), username);
    }

    @Test
    public void rightPasswordStoresTheAccountAndReturnsToTheCaller() throws Exception {
        LoginActivity activity = submit("inspector", "secret");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Account account = storedAccount(activity, "inspector");
        assertEquals(101, account.getUserId());
        // The password sent to the server is kept in the password store and reads back unchanged.
        assertEquals("secret", account.getPassword(DBManager.INSTANCE.getPasswordStore(activity)));
        assertFalse(account.needsLogin());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        LoginActivity activity = submit("inspector", "not-the-password");

        assertFalse(activity.isFinishing());
        // The dialog's title argument carries the text of the server's refusal.
        assertEquals("Authentication failed", dialog(activity).getArguments().getString("title"));
        // A refused login stores no account for the username.
        assertNull(storedAccount(activity, "inspector"));
    }
}
