/*
 * Its fields are set one by one before build. build makes the component from singletonComponent
 * alone and throws IllegalStateException if that is still null.
 */
package app.work

import app.di.ActivityRetainedComponentImpl
import app.di.AppComponent
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl

/**
 * Collects what an activity-retained component is built from.
 */
class ActivityRetainedComponentBuilderImpl {
    var singletonComponent: AppComponent? = null
    var retainedLifecycle: RetainedLifecycleImpl? = null

    fun build(): ActivityRetainedComponentImpl = ActivityRetainedComponentImpl(checkNotNull(singletonComponent))
}
