package app.click

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A screen that holds the profile picked in its list (DispatchClickListener kind 1 sets it).
 */
interface LazyInitializer {
    val holder: MutableStateFlow<Any?>
}
