/*
 * Resolves the KudosService view model for an activity on demand through Koin, binding it to that
 * activity's view model store and default creation extras, so repeated calls on one activity share
 * the stored instance.
 */
package app.kudos

import androidx.activity.ComponentActivity
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

class KoinLazyProvider(
    private val activity: ComponentActivity
) : Function0<Any?> {

    // Resolves the view model from the global Koin root scope
    @OptIn(KoinInternalApi::class)
    override fun invoke(): Any? {
        val storeOwner  = activity.viewModelStore
        val defaultExtras = activity.defaultViewModelCreationExtras
        // Throws IllegalStateException when Koin has not been started.
        val application = GlobalContext.getKoinApplicationOrNull()
            ?: error("KoinApplication has not been started")
        val koinScope   = application.koin
        val scope       = koinScope.scopeRegistry.rootScope

        return resolveViewModel(
            KudosService::class,
            storeOwner,
            null,
            defaultExtras,
            null,
            scope,
            null
        )
    }
}
