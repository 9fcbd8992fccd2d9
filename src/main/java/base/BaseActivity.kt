package base

import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's activities: the layout given here is set as content view in onCreate (0 sets
 * none), screenId names the screen.
 */
open class BaseActivity(@LayoutRes layoutId: Int = 0, val screenId: Int = 0) :
    ui.BaseActivity(layoutId, screenId), CoroutineScope {

    /**
     * Coroutines launched on the activity run on its lifecycle scope and end with it.
     */
    override val coroutineContext: CoroutineContext
        get() = lifecycleScope.coroutineContext

    val appSettings: AppSettings by lazy { AppSettings(instanceStorage()) }

    val featureNavigator: FeatureNavigator by lazy { FeatureNavigator(this) }

    val appConfig: AppConfig by lazy { AppConfig(packageName) }

    val navigator: app.feed.ActivityNavigator by lazy { app.feed.ActivityNavigator(this) }

    val activityNavigator: app.feed.ActivityNavigator get() = navigator

    val prefsStorage: app.storage.SharedPrefsStorage get() = instanceStorage()

    fun sharedPrefsStorage(): app.storage.SharedPrefsStorage = instanceStorage()

    /** Shows images full screen in the photo viewer. */
    fun mediaViewer(): MediaViewer = MediaViewer(navigator)

    /** Opens a page's screen by its id. */
    fun openPage(id: String) = navigator.openPage(id)

    /** The pickers and camera screens started from here and not yet returned. */
    val activityResultDelegate = ExternalLaunchCounter()

    /** The context that links clicked on this screen open from. */
    val linkContext: android.content.Context
        get() = this

    /**
     * While an action mode's bar is shown, the screen's own action bar steps aside.
     */
    open suspend fun showSelectionBar() {
        supportActionBar?.hide()
    }

    /** Screens with a comments fragment wire it here, once their views exist. */
    open fun setupCommentsFragment() {}

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupCommentsFragment()
    }

    open suspend fun hideSelectionBar() {
        supportActionBar?.show()
    }
}

/** Opens the photo viewer on the image at index of images. */
class MediaViewer(private val navigator: app.feed.ActivityNavigator) {
    fun show(index: Int, images: List<String>) = navigator.openGallery(index, images)
}
