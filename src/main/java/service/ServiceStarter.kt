package service

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.network.WebSocketService

/**
 * The connection AppSessionTracker binds WebSocketService with. isBound says whether bindService
 * succeeded; service is the bound service, null while none is connected.
 */
class ServiceStarter(val context: Context, val sharedPrefsStorage: SharedPrefsStorage) : ServiceConnection {
    var isBound = false
    var service: WebSocketService? = null

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        service = (binder as? WebSocketService.LocalBinder)?.service
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        service = null
    }

    /** Unbinds the service if it is bound. */
    fun unbind() {
        if (isBound) {
            isBound = false
            service = null
            context.unbindService(this)
        }
    }
}
