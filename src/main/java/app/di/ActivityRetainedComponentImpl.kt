package app.di

import app.component.ScopedComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.internal.GeneratedComponent

/**
 * The part of the graph that lives as long as an activity across configuration changes; it holds
 * nothing of its own yet and hands on the app-wide component.
 */
class ActivityRetainedComponentImpl(@JvmField val singletonComponent: AppComponent) :
    ActivityRetainedComponent, GeneratedComponent, ScopedComponent
