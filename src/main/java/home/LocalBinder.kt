package home

import android.os.Binder
import com.quaranix.messenger.android.feature.home.news.MediaPlaybackService

/**
 * What a local bind to the playback service returns: the service itself.
 */
class LocalBinder(val service: MediaPlaybackService) : Binder()
