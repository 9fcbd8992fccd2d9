/*
 * Serves as the initializer of a lazy ScreenViewModel. Each invoke reads the store from the
 * provider and the creation extras from the owner, then resolves the view model with no qualifier
 * or parameters.
 */
package dashboard

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import screen.ScreenViewModel

// Resolves the view model from Koin's root scope.
class KoinViewModelLazy(
    private val owner: Fragment,
    private val storeProvider: () -> ViewModelStoreOwner
) : () -> ScreenViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ScreenViewModel {
        // Taking the store from the provider lets the caller choose where the instance is kept;
        // the dashboard fragment passes itself.
        val store = storeProvider().viewModelStore
        val extras = owner.defaultViewModelCreationExtras
        val scope = GlobalContext.get().scopeRegistry.rootScope
        return resolveViewModel(
            vmClass = ScreenViewModel::class,
            viewModelStore = store,
            extras = extras,
            qualifier = null,
            scope = scope,
            parameters = null
        )
    }
}
