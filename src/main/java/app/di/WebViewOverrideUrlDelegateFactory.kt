/*
 * Nests the providers two levels deep, component then singletonComponent, so callers reach them as
 * component.singletonComponent.somethingProvider.
 */
package app.di

import app.error.ErrorHandler
import app.storage.SharedPrefsStorage
import app.webview.DownloadStarter
import app.webview.DownloadUrlChecker
import javax.inject.Provider

/** Hands web screens the app-wide parts their link handling is built from. */
class WebViewOverrideUrlDelegateFactory(val component: Component) {

    class Component(val singletonComponent: Singletons)

    /**
     * Holds providers, not instances: nothing is fetched when this is built, only when a caller
     * calls get().
     */
    class Singletons(
        val sharedPrefsStorageProvider: Provider<SharedPrefsStorage>,
        val downloadUrlCheckerProvider: Provider<DownloadUrlChecker>,
        val downloadStarterProvider: Provider<DownloadStarter>,
        val errorHandlerProvider: Provider<ErrorHandler>,
    )
}
