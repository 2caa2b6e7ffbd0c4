/*
 * Loads the current account from the view model's providers and, when one is found, stores it on
 * the view model and posts its home address and home location.
 */
package app.home2

import com.galsabex.android.model.activerecord.Account
import kotlinx.coroutines.CoroutineScope

class OnCreateContinuation(private val viewModel: HomeViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Account.findCurrentAccount(viewModel.daoProvider, viewModel.fileProvider)?.also { account ->
            HomeViewModel.setAccount(viewModel, account)
            // These read back through viewModel.account, so they post whatever setAccount stored;
            // a missing account posts nothing.
            viewModel.addressLiveData.postValue(viewModel.account?.homeAddress)
            viewModel.locationLiveData.postValue(viewModel.account?.homeLatLng)
        }
    }
}
