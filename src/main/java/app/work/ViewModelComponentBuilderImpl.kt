package app.work

import androidx.lifecycle.SavedStateHandle
import app.di.ActivityRetainedComponentImpl
import app.di.AppComponent
import app.di.ViewModelComponentImpl
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/**
 * Collects what a view model's component is built from: the app-wide and the activity-retained
 * component, and (set per view model by the factory) its SavedStateHandle and lifecycle.
 */
class ViewModelComponentBuilderImpl(
    @JvmField val singletonComponent: AppComponent,
    @JvmField val activityRetainedComponent: ActivityRetainedComponentImpl,
) : ViewModelComponentBuilder {
    @JvmField var savedStateHandle: SavedStateHandle? = null
    @JvmField var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = apply { savedStateHandle = handle }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder = apply { viewModelLifecycle = lifecycle }

    override fun build(): ViewModelComponent =
        ViewModelComponentImpl(singletonComponent, activityRetainedComponent, checkNotNull(savedStateHandle))
}
