/*
 * Coroutine body that loads the current account's routes, sorts them with RouteComparator and
 * posts them to routesLiveData. Without a current account, nothing is posted.
 */
package app.routes2

import com.galsabex.android.model.activerecord.Account
import kotlinx.coroutines.CoroutineScope

class RouteSelectorOnCreateCoroutine(
    private val viewModel: RouteListViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val account = Account.findCurrentAccount(viewModel.daoProvider, viewModel.fileProvider)

        if (account == null) {
            return
        }

        val sortedRoutes = account.routes.sortedWith(RouteComparator())

        viewModel.routesLiveData.postValue(sortedRoutes)
    }
}
