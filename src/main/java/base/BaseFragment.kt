package base

import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import app.di.AppComponent
import app.di.BaseCoyoApplication
import app.viewmodel.factory.GraphViewModelFactory
import app.feed.ActivityNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineScope
import webview.FileChooserCallback
import kotlin.coroutines.CoroutineContext

/**
 * Base of the app's fragments: the layout given here is inflated by Fragment (0 inflates none),
 * screenId names the screen. Coroutines launched on the fragment run on the main thread and are
 * cancelled when the fragment is destroyed.
 */
open class BaseFragment(@LayoutRes layoutId: Int = 0, val screenId: Int = 0) : app.feed.TimelinePresenter(layoutId), CoroutineScope {

    private var job: Job = SupervisorJob()

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    /** Set once the fragment has been destroyed. */
    var destroyed = false

    /** The pending web file chooser, answered from onActivityResult. */
    val fileChooserState = FileChooserState()

    private val launches = ExternalLaunchCounter()

    /** Fills the screen's fields that the app's graph provides. */
    fun inject() = app.di.injectFragment(this)

    /** Starts a fresh coroutine scope for this fragment instance. */
    open fun initFragment() {
        job.cancel()
        job = SupervisorJob()
        destroyed = false
    }

    /** Gives comments' texts as this screen shows them. */
    val translator: comments.CommentTranslator get() = comments.CommentTranslator

    /** Returns true when the fragment consumed the back press. */
    open fun onBackPressed2(): Boolean = false

    /** The screen's tab was chosen again while shown. */
    open fun onReselect() {}

    /** The chrome client that lets web content in this fragment pick files. */
    open fun createUiCallback(): FileChooserCallback = FileChooserCallback(java.lang.ref.WeakReference(this))

    /** The navigator of the hosting activity, as a property. */
    val navigator: ActivityNavigator
        get() = navigator()

    /** The navigator the fragment moves between screens with. */
    val navController: ActivityNavigator
        get() = navigator()

    fun navController(): ActivityNavigator = navigator()

    /** The navigator that links open with. */
    val linkNavigator: ActivityNavigator
        get() = navigator()

    fun fileReceiver(): ExternalLaunchCounter = launches

    fun requireBaseActivity(): BaseActivity = requireActivity() as BaseActivity

    /** `by viewModels()` builds view models that take constructor arguments from the app's graph. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = GraphViewModelFactory(
            super.defaultViewModelProviderFactory,
            (requireActivity().application as BaseCoyoApplication).generatedComponent() as AppComponent,
        )

    override fun onDestroy() {
        destroyed = true
        job.cancel()
        super.onDestroy()
    }
}
