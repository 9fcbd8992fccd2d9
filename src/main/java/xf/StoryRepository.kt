package xf

import app.analytics.ImageUrlFormatter
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import util.CoroutineContextProvider

/**
 * The stories of the timeline: what a story's details screen loads and shows.
 */
class StoryRepository(
    val imageUrlFormatter: ImageUrlFormatter,
    val coroutineContextProvider: CoroutineContextProvider,
    val storyService: Any?,
    val api: CoyoApiInterface,
)
