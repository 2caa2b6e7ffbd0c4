/*
 * Runs one login attempt and posts its outcome as a state object to the view model's loginResult.
 * It reuses the stored account's install id, calls the login API, and on success logs settings,
 * hands the client to the view model and stores the response. On server maintenance or any
 * exception from the API path, it tries local auth through the view model when biometricFallback
 * is set.
 */
package login

import android.content.Context
import app.analytics.AnalyticsLogger
import app.inspections.store.AppFileLocator
import app.inspections.store.ServerConfig
import app.photo.DeviceInfo
import app.sync.ApiClient2
import com.galsabex.android.model.activerecord.Account
import com.galsabex.android.model.activerecord.DaoProviderActiveRecord
import com.galsabex.android.networking.galsabex.responses.ServerResponse

/**
 * Body of the coroutine launched by [LoginViewModel.login].
 */
fun runLoginSubmit(
    daoProvider: DaoProviderActiveRecord,
    accountStore: AppFileLocator,
    username: String,
    password: String,
    loginApi: ApiClient2,
    useBiometrics: Boolean,
    credentials: DeviceInfo,
    serverConfig: ServerConfig,
    context: Context,
    loginViewModel: LoginViewModel,
    biometricFallback: Boolean
) {
    val account = Account.findAccountByUsername(daoProvider, accountStore, username)
    // Null when no account is stored for this username, so a first login sends no install id.
    val installId = account?.installId
    val loginResult = try {
        val authResponse = loginApi.login(username, password, installId, useBiometrics, credentials, serverConfig)
        // Needs both the success flag and an account descriptor. A success without a descriptor
        // falls to the last branch.
        if (authResponse.isSuccess && authResponse.accountDescriptor != null) {
            AnalyticsLogger().logUserSettings(context)
            loginViewModel.handleServerRequest(loginApi, context)
            loginViewModel.storeAuthResponse(authResponse, context)
            MessagesState(authResponse.messages)
        } else if (authResponse.errorCode == ServerResponse.ErrorCode.SERVER_MAINTENANCE) {
            if (biometricFallback) {
                val result = loginViewModel.attemptLocalAuth(username, password, context)
                // A successful local auth yields an empty MessagesState. Otherwise the server's
                // maintenance response is reported.
                if (result == LocalAuthResult.SUCCESS) MessagesState() else AuthResponseState(authResponse)
            } else {
                AuthResponseState(authResponse)
            }
        } else {
            AuthResponseState(authResponse)
        }
    } catch (e: Exception) {
        // After an exception, a failed local auth reports its own result rather than the
        // exception.
        if (biometricFallback) {
            val result = loginViewModel.attemptLocalAuth(username, password, context)
            if (result == LocalAuthResult.SUCCESS) MessagesState() else LocalAuthResultState(result)
        } else {
            ExceptionState(e)
        }
    }
    // postValue, unlike setValue, can be called off the main thread.
    loginViewModel.loginResult.postValue(loginResult)
}
