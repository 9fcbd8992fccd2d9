package app.di

import android.app.Activity
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The activity part of the graph: what the details fragments of activity are given. Hilt's
 * FragmentComponentManager asks it for a fragment's component (FragmentComponentImpl).
 */
class ActivityComponentImpl(val activity: Activity, val singletonComponent: AppComponent) :
    FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {

    val activityHandlerProvider: Provider<Any> = single { ActivityHandler(activity) }
    val activityControllerProvider: Provider<Any> = single { ActivityController(activity) }
    val activityCoordinatorProvider: Provider<Any> = single { ActivityCoordinator(activity) }

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
        private var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder = apply { this.fragment = fragment }

        override fun build(): FragmentComponent =
            FragmentComponentImpl(this@ActivityComponentImpl, singletonComponent, checkNotNull(fragment))
    }

    private fun single(create: () -> Any): Provider<Any> {
        val instance by lazy(create)
        return Provider { instance }
    }
}

/**
 * A fragment's part of the graph: its activity's providers and the app-wide ones.
 */
class FragmentComponentImpl(
    val activityComponent: ActivityComponentImpl,
    val singletonComponent: AppComponent,
    val fragment: Fragment,
) : FragmentComponent, GeneratedComponent
