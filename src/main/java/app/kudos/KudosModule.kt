package app.kudos

import android.app.Application
import android.content.Context
import app.di.AppComponent
import app.di.BaseCoyoApplication
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The kudos part of Koin: the send service of the create-kudos screen on the app's API. */
val kudosModule = module {
    viewModel {
        val component = (get<Context>().applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
        KudosService(KudosRepository(component.coyoApiProvider.get() as CoyoApiInterface))
    }
}

/**
 * Adds the kudos definitions to the Koin of this application, or starts Koin with them when none
 * runs for it (a new application, as each test makes, replaces the previous Koin).
 */
fun Application.startKudosKoin() {
    val koin = GlobalContext.getOrNull()
    if (koin != null && koin.getOrNull<Context>() === this) {
        koin.loadModules(listOf(kudosModule))
    } else {
        stopKoin()
        startKoin {
            androidContext(this@startKudosKoin)
            modules(kudosModule)
        }
    }
}
