package rn

import app.work.ActivityRetainedComponentBuilderImpl

/**
 * The app-wide component's entry point for building activity-retained components.
 */
interface RetainedComponentBuilderEntryPoint {
    fun retainedComponentBuilder(): ActivityRetainedComponentBuilderImpl
}
