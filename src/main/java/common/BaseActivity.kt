package common

import androidx.annotation.LayoutRes

/**
 * Base of the profile screens: the app's activity base with the signed-in user and a dialer.
 */
abstract class BaseActivity(@LayoutRes layoutId: Int, componentKind: Int) : ui.BaseActivity(layoutId, componentKind) {

    val userStore: UserStore by lazy { UserStore(instanceStorage()) }

    val uriLauncher: Lazy<UriLauncher> = lazy { UriLauncher(this) }
}
