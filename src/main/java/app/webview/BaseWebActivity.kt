/*
 * Base for screens hosting a web view: injection fills the fields, onCreate copies stored cookies
 * into the cookie store, and the URL delegate and its web view client are built lazily on first
 * use. Each onResume re-arms the delegate's profile flag so the next profile link can open the
 * native profile screen.
 */
package app.webview

import android.os.Bundle
import android.webkit.CookieManager
import androidx.annotation.LayoutRes
import app.di.WebViewOverrideUrlDelegateFactory
import gc.WebViewConfig
import app.feed.FeatureManager
import qc.BaseActivity
import app.storage.SharedPrefsStorage
import javax.inject.Inject

abstract class BaseWebActivity(@LayoutRes layoutResId: Int) : BaseActivity(layoutResId, 18) {

    @Inject
    lateinit var cookieManager: CookieManager

    @Inject
    lateinit var downloadListener: DownloadStarter

    @Inject
    lateinit var jsBridge: JsBridge

    /** The bridge that a web view of this screen's content talks to the app through. */
    val webViewFrontendInterface get() = jsBridge

    @Inject
    lateinit var featureManager: FeatureManager

    @Inject
    lateinit var downloadUrlChecker: DownloadUrlChecker

    @Inject
    lateinit var webViewOverrideUrlDelegateFactory: WebViewOverrideUrlDelegateFactory

    @Inject
    lateinit var sharedPrefsStorage: SharedPrefsStorage

    // Builds the delegate from the factory's singleton providers and this screen's navigators.
    val overrideUrlDelegate = lazy {
        // Runs on the first .value read (onResume or webViewClientLazy), which must follow
        // injection because the factory field is lateinit.
        val factory = webViewOverrideUrlDelegateFactory
        val urlNavigator = getWorkspaceNavigator()
        val navigator = activityNavigator
        val singletonComponent = factory.component.singletonComponent
        WebViewOverrideUrlDelegate(
            singletonComponent.sharedPrefsStorageProvider.get(),
            singletonComponent.downloadUrlCheckerProvider.get(),
            singletonComponent.downloadStarterProvider.get(),
            navigator,
            urlNavigator,
            singletonComponent.errorHandlerProvider.get(),
        )
    }
    val webViewClientLazy = lazy { OverrideUrlWebViewClient(overrideUrlDelegate.value) }

    /**
     * Set while the base constructor runs, so the subclass's createWebViewConfig executes before
     * its own properties are initialized and before injection.
     */
    val webViewConfig: WebViewConfig = createWebViewConfig()

    protected abstract fun createWebViewConfig(): WebViewConfig

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each stored cookie string is set against the https URL of the stored domain.
        sharedPrefsStorage.getCookies()
            .map { cookieManager.setCookie("https://${sharedPrefsStorage.getDomain()}", it) }
    }

    override fun onResume() {
        overrideUrlDelegate.value.profileOpenFlag.value.set(true)
        super.onResume()
    }
}
