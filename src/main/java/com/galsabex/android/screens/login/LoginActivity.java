/*
 * Runs the login screen: it builds a LoginFormView, reacts to its callbacks, and sends entered
 * credentials to a LoginViewModel. The view model's login result is observed in onCreate and
 * handled in handleLoginState. Intent extras decide whether cancel, local authentication, message
 * display and username change are allowed, and they supply a preset username. Stored accounts in
 * the local database feed the username suggestions and biometric login, which replays a stored
 * password into the form after a successful biometric check. Taps on the server name are counted
 * for three seconds and then used to select a server; methods that touch viewWrapper throw if
 * onCreate has not set it yet.
 */
package com.galsabex.android.screens.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galsabex.android.model.activerecord.Account;
import com.galsabex.android.model.activerecord.DBManager;
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord;

import login.LocalAuthResult;
import login.LocalAuthResultState;
import login.AuthResponseState;
import login.ExceptionState;
import login.LoginCallbacks;
import login.LoginFormView;
import login.LoginIntentFactory;
import login.LoginState;
import login.LoginViewModel;
import login.MessagesState;

import app.inspection.AuthResponse;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

import dialogs.HtmlMessageListener;
import dialogs.HtmlMessageDialog;

import app.photo.AppUtils;

import app.util2.ActivityExtensionsKt;

import app.inspections.store.AppFileLocator;
import app.inspections.store.AppPreferences;

import app.sync.ApiClient2;
import app.sync.Labeled;
import app.sync.ServerHelper;
import com.galsabex.android.activities.FunctionObserver;

public final class LoginActivity extends AppCompatActivity implements LoginCallbacks, Labeled, HtmlMessageListener {

    public static final LoginIntentFactory Companion = new LoginIntentFactory(null);

    /**
     * Form wrapper created in onCreate. Every read checks it for null and throws
     * UninitializedPropertyAccessException naming viewWrapper if it is unset.
     */
    private LoginFormView viewWrapper;

    /**
     * Non-null only while a delayed server switch is pending: the first tap creates it and
     * switchServer clears it.
     */
    private Handler handler;

    // Taps on the server name collected until the delayed server switch runs
    private int serverTapCount;

    /**
     * The view model is fetched from ViewModelProvider on the first getViewModel call and reused
     * afterwards.
     */
    private final Lazy viewModel$delegate = LazyKt.lazy(new LoginViewModelFactory(this));

    /**
     * Enabled from construction and registered in onCreate, so back presses go through it while
     * this activity is shown.
     */
    private final BackPressCallback backPressCallback = new BackPressCallback(this);

    /**
     * Reads the allow_cancel extra. A missing intent, extras bundle or key yields false, and the
     * three flag readers below behave the same way.
     */
    private final boolean isCancelAllowed() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = (Bundle) intent.getExtras();
            if (bundle != null) {
                return bundle.getBoolean("allow_cancel");
            }
        }
        return false;
    }

    private final boolean isLocalAuthenticationAllowed() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = (Bundle) intent.getExtras();
            if (bundle != null) {
                return bundle.getBoolean("allow_local_authentication");
            }
        }
        return false;
    }

    private final boolean isMessageDisplayAllowed() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = (Bundle) intent.getExtras();
            if (bundle != null) {
                return bundle.getBoolean("allow_message_display");
            }
        }
        return false;
    }

    private final boolean isUsernameChangeAllowed() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = (Bundle) intent.getExtras();
            if (bundle != null) {
                return bundle.getBoolean("allow_username_change");
            }
        }
        return false;
    }

    /**
     * Looks up the messages dialog by the tag showMessages uses. Returns null when no fragment has
     * that tag or it is of another type.
     */
    private final HtmlMessageDialog findMessagesDialog() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("UserMessagesDialog");
        if (fragment instanceof HtmlMessageDialog) {
            return (HtmlMessageDialog) fragment;
        }
        return null;
    }

    /**
     * Preset username from the username extra, or null when the intent, extras or key is missing.
     */
    private final String getUsernameExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = (Bundle) intent.getExtras();
            if (bundle != null) {
                return bundle.getString("username");
            }
        }
        return null;
    }

    private final LoginViewModel getViewModel() {
        return (LoginViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * States that arrive once the activity is finishing are ignored. MessagesState marks a
     * successful login: the result is set to -1 (OK), and the screen either shows the message list
     * and finishes later in onDialogClosed, or finishes at once. The other known states each show
     * an error dialog. For any state the form inputs disabled in onCredentialsEntered are restored
     * afterwards.
     */
    private final void handleLoginState(LoginState loginState) {
        if (!isFinishing()) {
            if (loginState instanceof MessagesState) {
                setResult(-1);
                if (isMessageDisplayAllowed()) {
                    // XOR with true negates isEmpty, so the dialog branch runs only for a list
                    // with at least one message.
                    if (((Collection) ((MessagesState) loginState).getMessages()).isEmpty() ^ true) {
                        showMessages(((MessagesState) loginState).getMessages());
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }
            } else if (loginState instanceof LocalAuthResultState) {
                showLocalAuthError(((LocalAuthResultState) loginState).getLocalAuthResult());
            } else if (loginState instanceof AuthResponseState) {
                showAuthError(((AuthResponseState) loginState).getAuthResponse());
            } else if (loginState instanceof ExceptionState) {
                showConnectionError(((ExceptionState) loginState).getException());
            }
            LoginFormView wrapper = this.viewWrapper;
            if (wrapper == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper = null;
            }
            wrapper.restoreInputs();
        }
    }

    // The number of taps beyond six selects the server
    private static final void switchServer(LoginActivity activity) {
        // Runs 3000 ms after the first tap and does nothing if the activity is finishing or
        // destroyed. Example: 8 taps in that window pass 8 - 6 = 2 to selectServer. The displayed
        // name is then refreshed, and the tap count and handler are reset so the next tap opens a
        // new window.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            ServerHelper companion = ApiClient2.Companion;
            companion.selectServer(activity, activity.serverTapCount - 6);
            activity.updateServerName();
            activity.serverTapCount = 0;
            activity.handler = null;
        }
    }

    /**
     * Joins the messages with <br> into one HTML string, with no item limit (-1); for example [A,
     * B] becomes A<br>B. Any existing messages dialog is removed in the same transaction so only
     * one is shown. If showing throws IllegalStateException, for instance after the activity state
     * was saved, the exception is dropped and no dialog appears.
     */
    private final void showMessages(List<String> list) {
        String text = CollectionsKt.joinToString(list, "<br>", "", "", -1, "...", null);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "fragmentManager.beginTransaction()");
        HtmlMessageDialog existingDialog = findMessagesDialog();
        if (existingDialog != null) {
            transaction.remove(existingDialog);
        }
        transaction.addToBackStack((String) null);
        try {
            HtmlMessageDialog newInstance = HtmlMessageDialog.Companion.newInstance("Messages", text);
            newInstance.setRef(this);
            newInstance.show(transaction, "UserMessagesDialog");
        } catch (IllegalStateException unused) {
        }
    }

    /**
     * The prompt's callbacks run on the main thread through the main executor. The password to
     * replay is handed to BiometricCallback here, so it is the one stored for the username at
     * click time.
     */
    private final void showBiometricPrompt(String str) {
        Executor executor = ContextCompat.getMainExecutor(this);
        Intrinsics.checkNotNullExpressionValue(executor, "getMainExecutor(this)");
        BiometricPrompt prompt = new BiometricPrompt(this, executor, new BiometricCallback(this, str));
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder().setTitle("Biometric Login").setNegativeButtonText("Cancel").build();
        Intrinsics.checkNotNullExpressionValue(promptInfo, "Builder()\n            .s…el\")\n            .build()");
        prompt.authenticate(promptInfo);
    }

    /**
     * Opens the default database connection, finds the account for the username and reads its
     * password through the password store. Returns null when no account matches. It runs on every
     * username change and resume, so each of those hits the database.
     */
    private final String getStoredPassword(String str) {
        DBManager dBManager = DBManager.INSTANCE;
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(dBManager, this, null, 2, null);
        Account account = Account.Companion.findAccountByUsername(new DaoProviderActiveRecord(connection), new AppFileLocator(this), str);
        if (account == null) {
            return null;
        }
        return account.getPassword(dBManager.getPasswordStore(this));
    }

    /**
     * Maps the server error code to a dialog title and text. Only SERVER_MAINTENANCE shows the
     * server's own message; any unlisted code falls to the generic authentication-failed text.
     */
    private final void showAuthError(AuthResponse authResponse) {
        String str;
        String str2;
        switch (authResponse.getErrorCode()) {
            case SERVER_MAINTENANCE:
                str2 = authResponse.getMessage();
                str = "Server Maintenance";
                break;
            case APP_UPGRADE_REQUIRED:
                str2 = "This version of the app is not supported any more. Please update the app to the latest version!";
                str = "App Upgrade Required";
                break;
            case NOT_AN_INSPECTOR_ACCOUNT:
                str2 = "This username belongs to an account that is not an inspector. You cannot log in to the mobile app as an administrator.";
                str = "Not An Inspector Account";
                break;
            default:
                str2 = "Please verify your username/password and try again.";
                str = "Authentication failed";
                break;
        }
        AppUtils.INSTANCE.showNotificationDialog(getSupportFragmentManager(), str, str2);
    }

    /**
     * Builds the suggestion list from the user names of every stored account, in the order
     * getAllAccounts returns them. The list is presized to the account count, or to 10 when the
     * source is not a Collection.
     */
    private final void loadUsernameSuggestions() {
        DBManager dBManager = DBManager.INSTANCE;
        org.kroz.activerecord.a_2 connection = DBManager.openConnectionWithDefault(dBManager, this, null, 2, null);
        List<Account> allAccounts = Account.Companion.getAllAccounts(new DaoProviderActiveRecord(connection), new AppFileLocator(this));
        LoginFormView wrapper = this.viewWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        Iterable<Account> iterable = allAccounts;
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Account userName : iterable) {
            arrayList.add(userName.getUserName());
        }
        wrapper.setUsernameSuggestions(arrayList);
    }

    /**
     * Shows the exception's message as the dialog text under a fixed title.
     */
    private final void showConnectionError(Exception exc) {
        AppUtils.INSTANCE.showNotificationDialog(getSupportFragmentManager(), "Cannot Connect To Server", exc.getMessage());
    }

    /**
     * Picks a title and text for each local authentication outcome. NO_LOCAL_PASSWORD falls
     * through into NO_LOCAL_ACCOUNT, so both show Local Authentication Not Possible with the
     * Internet-access hint. SUCCESS returns without a dialog, and a value outside the listed ones
     * throws NoWhenBranchMatchedException.
     */
    private final void showLocalAuthError(LocalAuthResult localAuthResult) {
        String str = "Please make sure you have Internet access and try again.";
        String str2;
        switch (localAuthResult) {
            case TOO_MANY_FAILED_ATTEMPTS:
                str2 = "Local Authentication Denied";
                str = "Please make sure you have Internet access and try again.";
                break;
            case DATABASE_ERROR:
                str2 = "Database Error";
                str = "Login attempt failed due to database error. Please make sure you have Internet access and try again.";
                break;
            case INVALID_PASSWORD:
                str2 = "Local Authentication Failed";
                str = "Please correct your password and try again.";
                break;
            case NO_LOCAL_PASSWORD:
                str = "Please make sure you have Internet access and try again.";
            case NO_LOCAL_ACCOUNT:
                str2 = "Local Authentication Not Possible";
                break;
            case SUCCESS:
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
        AppUtils.INSTANCE.showNotificationDialog(getSupportFragmentManager(), str2, str);
    }

    /**
     * Visibility follows device support: canAuthenticate() returning 0 means biometrics are
     * usable. Separately, the button is enabled only when a password is stored for the current
     * username. With a null username the enabled state is left as it was.
     */
    private final void updateBiometricsButton() {
        BiometricManager biometricManager = BiometricManager.from(this);
        Intrinsics.checkNotNullExpressionValue(biometricManager, "from(this)");
        LoginFormView wrapper = null;
        if (biometricManager.canAuthenticate() == 0) {
            LoginFormView wrapper2 = this.viewWrapper;
            if (wrapper2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper2 = null;
            }
            wrapper2.showBiometricsButton();
        } else {
            LoginFormView wrapper3 = this.viewWrapper;
            if (wrapper3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                wrapper3 = null;
            }
            wrapper3.hideBiometricsButton();
        }
        LoginFormView wrapper4 = this.viewWrapper;
        if (wrapper4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper4 = null;
        }
        String username = wrapper4.getUsername();
        if (username != null) {
            if (getStoredPassword(username) == null) {
                LoginFormView wrapper5 = this.viewWrapper;
                if (wrapper5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
                } else {
                    wrapper = wrapper5;
                }
                wrapper.disableBiometricsButton();
                return;
            }
            LoginFormView wrapper6 = this.viewWrapper;
            if (wrapper6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            } else {
                wrapper = wrapper6;
            }
            wrapper.enableBiometricsButton();
        }
    }

    /**
     * Shows the current server name and whether it is the default one. It also runs again after a
     * tap-driven server switch.
     */
    private final void updateServerName() {
        ServerHelper serverHelper = ApiClient2.Companion;
        boolean isDefaultServer = serverHelper.isDefaultServer(this);
        String serverName = serverHelper.getServerName(this);
        LoginFormView wrapper = this.viewWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        wrapper.showServerName(serverName, isDefaultServer);
    }

    // Accessors for the callback classes of this screen
    public static final boolean access$isCancelAllowed(LoginActivity activity) {
        return activity.isCancelAllowed();
    }

    /**
     * Returns the field as is, so callers must handle null themselves, as BiometricCallback does.
     */
    public static final LoginFormView access$getViewWrapper$p(LoginActivity activity) {
        return activity.viewWrapper;
    }

    public static final void access$handleLoginState(LoginActivity activity, LoginState loginState) {
        activity.handleLoginState(loginState);
    }

    /**
     * Disables the form and hides the keyboard before starting the login. The inputs stay disabled
     * until the observed login result reaches handleLoginState, which restores them.
     */
    @Override
    public void onCredentialsEntered(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "username");
        Intrinsics.checkNotNullParameter(str2, "password");
        LoginFormView wrapper = this.viewWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        wrapper.disableInputs();
        ActivityExtensionsKt.hideKeyboard(this);
        // The intent flags for message display and local authentication are passed along with each
        // login request.
        getViewModel().login(str, str2, isMessageDisplayAllowed(), isLocalAuthenticationAllowed(), this);
    }

    /**
     * Does nothing unless a username is entered and a password is stored for it. In that case
     * updateBiometricsButton has normally disabled the button already.
     */
    @Override
    public void onBiometricLoginClicked() {
        LoginFormView wrapper = this.viewWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        String username = wrapper.getUsername();
        if (username != null) {
            String password = getStoredPassword(username);
            if (password != null) {
                showBiometricPrompt(password);
            }
        }
    }

    /**
     * The first tap opens a 3000 ms window by creating the handler and posting switchServer; later
     * taps inside the window only add to the count. Example: 8 quick taps leave serverTapCount at
     * 8 when switchServer runs.
     */
    @Override
    public void onServerNameTapped() {
        Handler handler = this.handler;
        LoginActivity activity = this;
        if (handler == null) {
            handler = new Handler();
            this.handler = handler;
            handler.postDelayed(() -> switchServer(activity), 3000);
        }
        this.serverTapCount++;
    }

    /**
     * Closing the messages dialog ends the login. The OK result was already set in
     * handleLoginState.
     */
    @Override
    public void onDialogClosed(HtmlMessageDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "dialogFragment");
        finish();
    }

    /**
     * Label read from the app preferences on each call.
     */
    @Override
    public String getLabel() {
        return AppPreferences.Companion.getInstance(this).getLabel();
    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onCreate(Bundle bundle) {
        // Order matters here: viewWrapper must exist before register, setContentView and the
        // username setup use it. A preset username is always filled in. Suggestions load only when
        // username changes are allowed; otherwise the field is locked.
        super.onCreate(bundle);
        getOnBackPressedDispatcher().addCallback(this, this.backPressCallback);
        LayoutInflater from = LayoutInflater.from(this);
        Intrinsics.checkNotNullExpressionValue(from, "from(this)");
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        this.viewWrapper = new LoginFormView(from, resources, null);
        LoginFormView wrapper = this.viewWrapper;
        LoginFormView wrapper2 = null;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        wrapper.register(this);
        LoginFormView wrapper3 = this.viewWrapper;
        if (wrapper3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper3 = null;
        }
        setContentView(wrapper3.getRootView());
        LoginFormView wrapper4 = this.viewWrapper;
        if (wrapper4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper4 = null;
        }
        wrapper4.setUsername(getUsernameExtra());
        if (isUsernameChangeAllowed()) {
            loadUsernameSuggestions();
        } else {
            LoginFormView wrapper5 = this.viewWrapper;
            if (wrapper5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            } else {
                wrapper2 = wrapper5;
            }
            wrapper2.disableUsernameInput();
        }
        updateServerName();
        // A messages dialog restored by the fragment manager after recreation gets its listener
        // set to this new instance, so closing it still finishes the activity.
        HtmlMessageDialog messagesDialog = findMessagesDialog();
        if (messagesDialog != null) {
            messagesDialog.setRef(this);
        }
        // The login result is observed last and tied to this activity's lifecycle, so states are
        // delivered only while it is active.
        getViewModel().getLoginResult().observe(this, new FunctionObserver(new LoginStateObserverLambda(this)));
    }

    /**
     * Moves focus to the first empty field and rechecks biometric support and the stored password
     * each time the screen resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoginFormView wrapper = this.viewWrapper;
        if (wrapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewWrapper");
            wrapper = null;
        }
        wrapper.focusEmptyField();
        updateBiometricsButton();
    }

    /**
     * Each username edit rechecks whether a password is stored for the new name, which enables or
     * disables the biometrics button.
     */
    @Override
    public void onUsernameChanged(String str) {
        Intrinsics.checkNotNullParameter(str, "username");
        updateBiometricsButton();
    }
}
