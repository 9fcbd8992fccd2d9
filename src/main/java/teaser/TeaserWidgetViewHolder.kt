package teaser

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings.TeaserWidgetSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

/**
 * A teaser widget row: it shows one teaser at a time; while it is on screen a slideshow moves to
 * the next teaser every few seconds.
 */
class TeaserWidgetViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView), CoroutineScope {

    var slideshowJob: Job = SupervisorJob()
    var visibleOnScreen = false
    var currentIndex = 0

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + slideshowJob

    fun show(settings: TeaserWidgetSettings, index: Int) {
        currentIndex = index
        titleView.text = settings.teasers.getOrNull(index)?.title
    }
}

/** Moves the holder's teaser on every SLIDE_MILLIS while the holder is on screen. */
class TeaserSlideshow(val settings: TeaserWidgetSettings, val holder: TeaserWidgetViewHolder) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        while (holder.visibleOnScreen && settings.teasers.size > 1) {
            delay(SLIDE_MILLIS)
            holder.show(settings, (holder.currentIndex + 1) % settings.teasers.size)
        }
    }

    companion object {
        const val SLIDE_MILLIS = 5000L
    }
}
