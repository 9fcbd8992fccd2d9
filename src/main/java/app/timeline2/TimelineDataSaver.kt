/*
 * Hands one item's data to the repository for saving.
 */
package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsViewModel
import com.quaranix.messenger.android.io.persistence.data.TimelineData
import kotlinx.coroutines.CoroutineScope

class TimelineDataSaver(
    private val viewModel: TimelineDetailsViewModel,
    private val timelineItemId: String,
    private val timelineData: TimelineData?
){

    /**
     * The data may be null; what is stored then is up to the repository.
     */
    suspend fun run(coroutineScope: CoroutineScope){
        viewModel.timelineRepository.saveData(timelineItemId, timelineData)
    }

}
