package reportui

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.viewmodel.factory.GraphViewModelFactory

/**
 * Base of the screens drawn entirely with Compose; `by viewModels()` builds their view models from
 * the app's graph.
 */
abstract class BaseComposeActivity : ComponentActivity() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, (application as BaseCoyoApplication).generatedComponent() as AppComponent)
}
