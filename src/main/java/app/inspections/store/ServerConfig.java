/*
 * After a successful login, opens the app database and password store, saves the logged-in account
 * with the working password, then saves each associated account without one. Each call opens its
 * own connection through DBManager.
 */
package app.inspections.store;

import android.content.Context;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import org.kroz.activerecord.a_2;

import app.inspection.AccountDescriptor;

/**
 * Stores the accounts a login confirmed: the account that logged in, with its password for later
 * local and background logins, and its associated accounts.
 */
public final class ServerConfig implements ServerValidationRegistrar {
    private final Context context;

    public ServerConfig(Context context) {
        this.context = context;
    }

    @Override
    public void validateAccountPassword(String password, AccountDescriptor accountDescriptor) {
        DBManager manager = DBManager.INSTANCE;
        a_2 connection = DBManager.openConnectionWithDefault(manager, this.context, null, 2, null);
        DaoProviderActiveRecord daoProvider = new DaoProviderActiveRecord(connection);
        AppFileLocator fileLocator = new AppFileLocator(this.context);
        PasswordStore passwordStore = manager.getPasswordStore(this.context);
        // The main account is stored first and is the only one given the password.
        Account.Companion.storeFromServer(daoProvider, fileLocator, passwordStore, accountDescriptor, password);
        // Only the direct items are stored; accounts nested under an item are not passed on.
        for (AccountDescriptor item : accountDescriptor.getItems()) {
            Account.Companion.storeFromServer(daoProvider, fileLocator, passwordStore, item, null);
        }
    }
}
