package app.viewmodel.factory

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.ActivityRetainedComponentImpl
import app.di.AppComponent
import app.work.ViewModelComponentBuilderImpl

/**
 * The screens' default view-model factory: view models that take constructor arguments are built
 * by the app's graph (ViewModelFactory kind 0), the others by the screen's own default factory.
 */
class GraphViewModelFactory(
    private val delegate: ViewModelProvider.Factory,
    component: AppComponent,
) : ViewModelProvider.Factory {

    private val graph = ViewModelFactory(0, null, ViewModelComponentBuilderImpl(component, ActivityRetainedComponentImpl(component)))

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (AndroidViewModel::class.java.isAssignableFrom(modelClass) || modelClass.constructors.any { it.parameterCount == 0 }) {
            delegate.create(modelClass, extras)
        } else {
            graph.create(modelClass, extras)
        }
}
