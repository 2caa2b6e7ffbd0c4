/*
 * Runs one contact search per call: it opens a database connection from the callback's context,
 * loads the current account and its stored password, logs a fresh ApiClient2 in with them, then
 * sends the query on that client. Every search repeats the login, and a missing account or
 * password stops with IllegalStateException before any network call.
 */
package app.contacts;

import android.content.Context;

import app.errors.ApiException;
import app.errors.ConnectionException;
import app.errors.InternalClientException;
import app.inspections.store.AppFileLocator;
import app.inspections.store.ServerConfig;
import app.photo.DeviceInfo;
import app.sync.ApiClient2;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlin.jvm.internal.Intrinsics;

/**
 * Searches the Aspen Grove contacts on the company server, logged in as the current account.
 */
public final class AspenContactSource {
    private final SearchCallback store;

    public AspenContactSource(SearchCallback store) {
        Intrinsics.checkNotNullParameter(store, "store");
        this.store = store;
    }

    public final ContactResult search(ContactQuery query) throws ConnectionException, InternalClientException, ApiException {
        Intrinsics.checkNotNullParameter(query, "query");
        Context context = this.store.getContext();
        DBManager db = DBManager.INSTANCE;
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(DBManager.openConnectionWithDefault(db, context, null, 2, null));
        Account account = Account.Companion.findCurrentAccount(daoProvider, new AppFileLocator(context));
        if (account == null) {
            throw new IllegalStateException("No current user.");
        }
        // The password is read through the database manager's password store; a null result aborts
        // here because the login below needs it.
        String password = account.getPassword(db.getPasswordStore(context));
        if (password == null) {
            throw new IllegalStateException("No password.");
        }
        ApiClient2 client = new ApiClient2(context);
        // Login must run before searchAspenContacts on the same client, and any exception it
        // throws ends the search before the query is sent.
        client.login(account.getUserName(), password, account.getInstallId(), false, new DeviceInfo(context), new ServerConfig(context));
        return client.searchAspenContacts(query);
    }
}
