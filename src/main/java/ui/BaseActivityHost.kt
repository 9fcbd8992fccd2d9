package ui

/**
 * A screen part hosted by one of the app's activities, which it hands out for navigation.
 */
interface BaseActivityHost {
    val baseActivity: BaseActivity
}
