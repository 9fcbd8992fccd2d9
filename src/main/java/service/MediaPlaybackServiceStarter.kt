package service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService
import home.LocalBinder

/**
 * The connection AppSessionTracker binds MediaPlaybackService with; service is the bound service,
 * null while none is connected.
 */
class MediaPlaybackServiceStarter(val context: Context) : ServiceConnection {
    var service: MediaPlaybackService? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as? LocalBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }
}
