package app.di

import app.analytics.AnalyticsTracker
import com.quaranix.messenger.android.CoyoApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import screen.ScreenViewModel

/**
 * Starts Koin for the screens that resolve their view models from it, with what they take from
 * the app's graph. A new application (as each test makes) replaces the previous Koin.
 */
fun CoyoApplication.startKoinModules() {
    val component = generatedComponent() as AppComponent
    stopKoin()
    startKoin {
        androidContext(this@startKoinModules)
        modules(module {
            single { component.analyticsTrackerProvider.get() as AnalyticsTracker }
            viewModel { ScreenViewModel(get()) }
            single { i18n.TranslationManager() }
        }, app.kudos.kudosModule)
    }
}
