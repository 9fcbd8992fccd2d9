package app.kudos

import android.content.Context
import app.di.AppComponent
import app.di.BaseCoyoApplication
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** The kudos part of Koin: the send service of the create-kudos screen on the app's API. */
val kudosModule = module {
    viewModel {
        val component = (get<Context>().applicationContext as BaseCoyoApplication).generatedComponent() as AppComponent
        KudosService(KudosRepository(component.coyoApiProvider.get() as CoyoApiInterface))
    }
}

