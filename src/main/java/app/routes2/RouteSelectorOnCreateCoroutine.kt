package app.routes2

import com.galsabex.android.model.activerecord.Account

internal fun RouteListViewModel.loadRoutesOnCreate() {
    val account = Account.findCurrentAccount(daoProvider, fileProvider)

    // With no current account the function returns early and the previous route list stays as it
    // was.
    if (account == null) {
        return
    }

    // Sorted here so observers get an already ordered list.
    val sortedRoutes = account.routes.sortedWith(RouteComparator())

    routesLiveData.value = sortedRoutes
}
