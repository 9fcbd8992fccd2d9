/*
 * Builds a new StartupRouter on each create call. The five remaining constructor arguments come
 * from the component's providers, each with an unchecked cast to the type the router expects.
 */
package app.di

import androidx.activity.ComponentActivity
import app.channels.ChannelsRepository
import app.error.ErrorHandler
import app.feed.ActivityNavigator
import app.launch.StartupRouter
import app.search.filter.ChannelDao
import app.settings.LockState
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.model.receive.FirebasePayload

/**
 * Builds MainActivity's StartupRouter: the activity, its push payload and navigator come from the
 * caller, the rest from the component.
 */
class MainRouterFactory(val component: AppComponent) {

    /**
     * intentData may be null and is passed through unchanged. The arguments are positional, so
     * their order must follow StartupRouter's constructor. A provider that yields another type
     * fails its cast here.
     */
    fun create(activity: ComponentActivity, intentData: FirebasePayload?, navigator: ActivityNavigator): StartupRouter =
        StartupRouter(
            activity,
            navigator,
            component.channelsRepositoryProvider.get() as ChannelsRepository,
            component.sharedPrefsStorageProvider.get() as SharedPrefsStorage,
            intentData,
            component.errorHandlerProvider.get() as ErrorHandler,
            component.channelDaoProvider.get() as ChannelDao,
            component.lockStateProvider.get() as LockState
        )
}
