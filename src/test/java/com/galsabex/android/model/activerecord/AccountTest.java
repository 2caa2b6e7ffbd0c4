/*
 * Exercises Account storage and offline login on a new encrypted database for each test.
 * serverLogin builds the JSON a server login yields and stores it through Account.storeFromServer.
 * The tests then look accounts up by current status, username or id and check the login results
 * and the service states parsed from the "Services" string.
 */
package com.galsabex.android.model.activerecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import app.inspection.AccountDescriptor;
import app.inspections.store.AppFileLocator;
import app.inspections.store.PasswordStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private DaoProviderActiveRecord dao;
    private AppFileLocator files;
    private PasswordStore passwords;

    @Before
    public void freshDatabase() throws ReflectiveOperationException {
        // This must come before getPasswordStore, because freshDatabase clears DBManager's cached
        // password store. Read in this order, the store belongs to this test's data directory.
        dao = TestStorage.freshDatabase(context);
        files = new AppFileLocator(context);
        passwords = DBManager.INSTANCE.getPasswordStore(context);
    }

    private Account serverLogin(int userId, String username, String password) throws Exception {
        // "Services" holds name:state pairs. routes:on gives hasRouteAccess() true,
        // upload_tracking:off gives ServiceStatus.OFF, and mileage_tracking, which is not listed,
        // reads back as null.
        JSONObject json = new JSONObject().put("UserID", userId).put("Username", username)
                .put("Services", "routes:on,upload_tracking:off");
        // A null password stores the account without a local password, which is the
        // associated-account case tested below.
        return Account.storeFromServer(dao, files, passwords, new AccountDescriptor(json), password);
    }

    @Test
    public void theAccountOfAServerLoginIsCurrentAndLogsInOffline() throws Exception {
        serverLogin(101, "inspector", "secret");

        Account current = Account.findCurrentAccount(dao, files);
        assertEquals("inspector", current.getUserName());
        assertEquals(Account.LoginStatus.SUCCESS, current.login(passwords, "secret"));
        assertTrue(current.hasRouteAccess());
        assertEquals(Account.ServiceStatus.OFF, current.getServiceStatus(Account.Service.UPLOAD_TRACKING));
        assertNull(current.getServiceStatus(Account.Service.MILEAGE_TRACKING));
    }

    @Test
    public void wrongPasswordsLockTheOfflineLoginUntilTheServerAcceptsOneAgain() throws Exception {
        Account account = serverLogin(101, "inspector", "secret");
        // Five wrong passwords in a row are enough to lock the account, after which even the right
        // password is refused.
        for (int i = 0; i < 5; i++) {
            assertEquals(Account.LoginStatus.INVALID_PASSWORD, account.login(passwords, "guess"));
        }
        // Reloading by username shows that the failed-attempt count lives in the database, not
        // only in the object that took the guesses.
        Account reloaded = Account.findAccountByUsername(dao, files, "inspector");
        assertEquals(Account.LoginStatus.TOO_MANY_FAILED_ATTEMPTS, reloaded.login(passwords, "secret"));

        // Storing user 101 from the server again clears the lock, so the same password succeeds on
        // the account found by id.
        serverLogin(101, "inspector", "secret");
        assertEquals(Account.LoginStatus.SUCCESS, Account.findAccountById(dao, files, 101).login(passwords, "secret"));
    }

    @Test
    public void anAssociatedAccountHasNoLocalPasswordAndIsNotCurrent() throws Exception {
        serverLogin(101, "inspector", "secret");
        // With a null password the helper account cannot log in offline, whatever password is
        // tried.
        Account associated = serverLogin(102, "helper", null);

        assertEquals(Account.LoginStatus.NO_LOCAL_PASSWORD, associated.login(passwords, "secret"));
        // The second store leaves 101 as the current account, so storing an account does not by
        // itself make it current.
        assertEquals(101, Account.findCurrentAccount(dao, files).getUserId());
        // The two distinct user ids give two stored accounts.
        assertEquals(2, Account.getAllAccounts(dao, files).size());
    }
}
