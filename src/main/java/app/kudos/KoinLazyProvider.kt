package app.kudos

import c.r_2
import service.KudosService

class KoinLazyProvider(
    private val activity: r_2
) : Function0<Any?> {

    // Resolves the view model from the global Koin root scope
    override fun invoke(): Any? {
        val storeOwner  = activity.x()
        val defaultExtras = activity.n()
        // Throws an IllegalStateException when no Koin application has been started, so the lookup
        // never continues without one.
        val application = vw.a_2.b
            ?: error("KoinApplication has not been started")
        val koinScope   = application.b as cx.a_2
        val scope       = koinScope.c

        return ki.k0_2.b0(
            KudosService::class,
            storeOwner,
            defaultExtras,
            null,
            scope,
            null
        )
    }
}
