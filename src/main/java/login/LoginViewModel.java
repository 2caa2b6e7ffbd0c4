/*
 * Drives login for a screen. login() opens the database and builds the API, device and server
 * helpers on the calling thread. It then runs the submit step in a viewModelScope coroutine on the
 * default dispatcher, passing itself along. Helper methods check a password against the locally
 * stored account and fetch and store company data from the server. After a server response, they
 * start background contact lookups for the user's account and each of its sibling accounts. The
 * static access$ methods only forward to these helpers.
 */
package login;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import app.contacts.AspenContactSource;
import app.contacts.ContactQuery;

import app.analytics.AnalyticsLogger;
import kotlin.jvm.internal.Intrinsics;
import app.inspection.AccountDescriptor;
import app.inspection.AspenDataResponse;
import app.inspection.AuthResponse;
import app.inspections.store.AppFileLocator;
import app.contacts.SearchCallback;
import app.inspections.store.ServerConfig;
import app.photo.DeviceInfo;
import app.sync.ApiClient2;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.ObviLixContactW;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import java.util.Iterator;

import org.kroz.activerecord.a_2;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;

public final class LoginViewModel extends ViewModel {
    /**
     * Untyped LiveData for the login outcome. It is created empty, so observers get nothing until
     * a value is set. This class never sets one itself.
     */
    private final MutableLiveData _loginResult = new MutableLiveData();

    // Static bridges to the helpers below.
    public static final LocalAuthResult access$authenticateLocally(LoginViewModel loginViewModel, String username, String password, Context context) {
        return loginViewModel.attemptLocalAuth(username, password, context);
    }

    public static final void access$sendServerResponse(LoginViewModel loginViewModel, ApiClient2 apiClient2, Context context) {
        loginViewModel.handleServerRequest(apiClient2, context);
    }

    public static final void access$storeAccounts(LoginViewModel loginViewModel, AuthResponse authResponse, Context context) {
        loginViewModel.storeAuthResponse(authResponse, context);
    }

    /**
     * Opens a default database connection and looks up the account by username. If none exists, it
     * returns NO_LOCAL_ACCOUNT without touching the password store. Otherwise Account.login checks
     * the password against the store, and the status is mapped one-to-one. For example, a wrong
     * password gives INVALID_PASSWORD.
     */
    public final LocalAuthResult attemptLocalAuth(String username, String password, Context context) {
        DBManager manager = DBManager.INSTANCE;
        a_2 database = DBManager.openConnectionWithDefault(manager, context, null, 2, null);
        DaoProviderActiveRecord daoProviderActiveRecord = new DaoProviderActiveRecord(database);
        AppFileLocator appFileLocator = new AppFileLocator(context);
        Account account = Account.Companion.findAccountByUsername(daoProviderActiveRecord, appFileLocator, username);
        if (account == null) {
            return LocalAuthResult.NO_LOCAL_ACCOUNT;
        }
        Account.LoginStatus status = account.login(manager.getPasswordStore(context), password);
        // Only a successful check logs the account's user id to analytics. Failed attempts record
        // nothing here.
        if (status == Account.LoginStatus.SUCCESS) {
            new AnalyticsLogger().logCameraId(context, account.getUserId());
        }
        return LocalAuthResult.mapper.toLocalAuthResult(status);
    }

    /**
     * Fetches company data from the server. Company name, city and zip are saved only when the
     * response reports itself valid.
     */
    public final void handleServerRequest(ApiClient2 apiClient2, Context context) {
        // Any exception from the fetch or the save is swallowed, so a failure here never reaches
        // the caller.
        try {
            AspenDataResponse aspenData = apiClient2.getAspenData();
            if (aspenData.isValid()) {
                new SearchCallback(context).storeAspenData(aspenData.getCompanyName(), aspenData.getCity(), aspenData.getZip());
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Starts a background contact lookup for one account, keyed by its ABC number. The contact's
     * last name is added to the query when one is known.
     */
    private final void syncAccount(Account account, SearchCallback searchCallback) {
        // Only an exactly empty ABC number skips the lookup. A null number is not equal to "" and
        // still proceeds.
        if (Intrinsics.areEqual(account.getAbcNumber(), "")) {
            return;
        }
        AspenContactSource aspenContactSource = new AspenContactSource(searchCallback);
        ContactQuery contactQuery = new ContactQuery();
        contactQuery.setAbcNumber(account.getAbcNumber());
        ObviLixContactW obviLixContact = account.getObviLixContact();
        String lastName = obviLixContact != null ? obviLixContact.getLastName() : null;
        // This test passes only for a non-empty last name. A null or "" name leaves the query's
        // last name unset.
        if (lastName != null && (lastName.length() != 0 ? 0 : 1) == 0) {
            contactQuery.setLastName(lastName);
        }
        // GlobalScope ties the lookup to no lifecycle. It keeps running after this view model is
        // cleared, and this method returns before the lookup finishes.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            AspenContactLookupCoroutineKt.lookupAspenContact(aspenContactSource, contactQuery, account);
            return Unit.INSTANCE;
        });
    }

    /**
     * After a server login, finds the local account by the response's user id. It starts lookups
     * for that account and for each sibling, all sharing one SearchCallback. It returns with no
     * lookups when the response has no account descriptor or no local account has that id.
     */
    public final void storeAuthResponse(AuthResponse authResponse, Context context) {
        AccountDescriptor accountDescriptor = authResponse.getAccountDescriptor();
        if (accountDescriptor == null) {
            return;
        }

        a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        DaoProviderActiveRecord daoProviderActiveRecord = new DaoProviderActiveRecord(database);
        AppFileLocator appFileLocator = new AppFileLocator(context);
        Account account = Account.Companion.findAccountById(daoProviderActiveRecord, appFileLocator, accountDescriptor.getUserId());
        if (account == null) {
            return;
        }

        SearchCallback searchCallback = new SearchCallback(context);
        syncAccount(account, searchCallback);
        // Siblings are started after the main account. Each gets its own coroutine, so lookups may
        // finish in any order.
        Iterator it = account.getSiblingAccounts().iterator();
        while (it.hasNext()) {
            syncAccount((Account) it.next(), searchCallback);
        }
    }

    public final MutableLiveData getLoginResult() {
        return this._loginResult;
    }

    /**
     * Requires a non-null username, password and context. The connection and helpers are created
     * here on the caller's thread. The submit step, with both flags, then runs off the main thread
     * on the default dispatcher. Its coroutine belongs to viewModelScope, which cancels it when
     * the view model is cleared.
     */
    public final void login(String username, String password, boolean allowLocalAuthentication, boolean allowMessageDisplay, Context context) {
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        Intrinsics.checkNotNullParameter(context, "context");

        a_2 database = DBManager.openConnectionWithDefault(DBManager.INSTANCE, context, null, 2, null);
        DaoProviderActiveRecord daoProviderActiveRecord = new DaoProviderActiveRecord(database);
        AppFileLocator appFileLocator = new AppFileLocator(context);
        ApiClient2 apiClient2 = new ApiClient2(context);
        DeviceInfo deviceInfo = new DeviceInfo(context);
        ServerConfig serverConfig = new ServerConfig(context);
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, (scope, continuation) -> {
            LoginSubmitCoroutineKt.runLoginSubmit(daoProviderActiveRecord, appFileLocator, username, password, apiClient2, allowLocalAuthentication, deviceInfo, serverConfig, context, this, allowMessageDisplay);
            return Unit.INSTANCE;
        });
    }
}
