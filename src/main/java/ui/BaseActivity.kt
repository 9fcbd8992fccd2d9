package ui

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsTracker
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.storage.SharedPrefsStorage
import app.viewmodel.factory.GraphViewModelFactory

/**
 * Base of the app's activities. layoutId is set as content view (0 sets none); componentKind
 * selects which @Inject fields AppComponent fills before onCreate goes on.
 */
abstract class BaseActivity(@LayoutRes val layoutId: Int, val componentKind: Int) : AppCompatActivity(layoutId) {

    lateinit var mixpanelManager: AnalyticsTracker

    val component: AppComponent
        get() = (application as BaseCoyoApplication).generatedComponent() as AppComponent

    /**
     * Whether the screen needs a signed-in user.
     */
    open fun requiresLogin(): Boolean = true

    fun instanceStorage(): SharedPrefsStorage = component.sharedPrefsStorageProvider.get() as SharedPrefsStorage

    fun activityLauncher(): ActivityLauncher = ActivityLauncher(this)

    /** The navigator that opens a comment thread over this screen. */
    fun commentsHost(): app.feed.ActivityNavigator = app.feed.ActivityNavigator(this)

    /** `by viewModels()` builds view models that take constructor arguments from the app's graph. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = GraphViewModelFactory(super.defaultViewModelProviderFactory, component)

    override fun onCreate(savedInstanceState: Bundle?) {
        component.injectActivity(this, componentKind)
        super.onCreate(savedInstanceState)
    }

    /** Any touch or key counts as activity: the app lock's inactivity count starts over. */
    override fun onUserInteraction() {
        super.onUserInteraction()
        (component.lockStateProvider.get() as app.settings.LockState).inactivityCount = 0
    }
}
