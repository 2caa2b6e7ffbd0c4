package app.home2

import com.galsabex.android.model.activerecord.Account

class OnCreateContinuation(private val viewModel: HomeViewModel) {

    fun invokeSuspend() {
        // With no current account nothing is set, so both LiveData values keep whatever they held.
        Account.findCurrentAccount(viewModel.daoProvider, viewModel.fileProvider)?.also { account ->
            viewModel.setAccount(account)
            // Reads back through viewModel.account, so this relies on setAccount storing the
            // account.
            viewModel.addressLiveData.value = viewModel.account?.homeAddress
            viewModel.locationLiveData.value = viewModel.account?.homeLatLng
        }
    }
}
