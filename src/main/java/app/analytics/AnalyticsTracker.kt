/*
 * Turns user actions into named analytics events with JSON payloads and sends each one
 * asynchronously. Each tracking method builds a map, converts it with toJson and passes it to
 * sendEvent. sendEvent drops the event when FeatureManager reports analytics disabled, and
 * otherwise launches sendEventCoroutine on this scope. The scope's context combines the injected
 * context with one shared Job.
 */
package app.analytics

import app.feed.FeatureManager
import app.storage.SharedPrefsStorage
import app.util.toJson
import com.mixpanel.android.mpmetrics.MixpanelAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext

class AnalyticsTracker @Inject constructor(
    val sharedPrefsStorage: SharedPrefsStorage,
    val featureManager: FeatureManager,
    val coroutineCtx: CoroutineContext,
    val mixpanelAPI: MixpanelAPI
) : CoroutineScope {

    /**
     * Parent Job of every coroutine launched by sendEvent, so cancelling it cancels all sends
     * still in flight.
     */
    val job = Job()

    /**
     * Rebuilt on each read, but it always pairs the injected context with the same job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    fun trackScreen(screenName: String) {
        sendEvent("view_screen", toJson(mapOf("screenName" to screenName)))
    }

    fun trackStateChange(currentState: String) {
        sendEvent("change_state", toJson(mapOf("stateName" to currentState)))
    }

    fun trackCreateComment(
        commentId: String,
        targetId: String,
        targetTyp: String,
        numberOfFiles: String
    ) {
        val data = toJson(
            mapOf(
                "commentId" to commentId,
                "targetId" to targetId,
                "targetType" to targetTyp,
                "numberOfFiles" to numberOfFiles
            )
        )
        sendEvent("create_comment", data)
    }

    fun trackCreateTimelinePost(
        timelineItemId: String,
        parentId: String,
        parentType: String,
        fileType: String,
        numberOfFiles: String
    ) {
        val data = toJson(
            mapOf(
                "timelineItemId" to timelineItemId,
                "parentId" to parentId,
                "parentType" to parentType,
                "fileType" to fileType,
                "numberOfFiles" to numberOfFiles
            )
        )
        sendEvent("create_timeline_post", data)
    }

    /**
     * Generic entry points for events without a dedicated method; null data is passed through to
     * sendEvent unchanged.
     */
    fun track(eventName: String, data: JSONObject?) = sendEvent(eventName, data)

    fun track(eventName: String) = sendEvent(eventName, null)

    /** An entry of the settings screen was tapped. */
    fun trackSettingsClick() = sendEvent("settings_click", null)

    /** An entry of the settings screen was opened in place. */
    fun trackSettingsOpen() = sendEvent("settings_open", null)

    /**
     * The flag is checked at call time on the caller's thread, so events tracked while analytics
     * is disabled are dropped at once.
     */
    fun sendEvent(eventName: String, data: JSONObject?) {
        if (!featureManager.isAnalyticsEnabled) {
            return
        }

        // Returns without waiting; sendEventCoroutine receives the payload, this tracker and the
        // event name.
        launch {
            sendEventCoroutine(
                data,
                this@AnalyticsTracker,
                eventName
            )
        }
    }

    fun trackReplyEvent(
        eventId: String,
        visibility: String,
        status: String
    ) {
        val data = toJson(
            mapOf(
                "eventId" to eventId,
                "visibility" to visibility,
                "status" to status
            )
        )
        sendEvent(
            "reply_event",
            data
        )
    }

    /**
     * Same as trackReaction with no reaction, so the event always carries reactionType "like".
     */
    fun trackLike(targetId: String, targetType: String, itemId: String?) = trackReaction(targetId, targetType, null)

    fun trackReaction(
        targetId: String,
        targetType: String,
        reaction: String?
    ) {
        val reactionType = (reaction ?: "LIKE").lowercase(Locale.ROOT)
        val data = toJson(
            mapOf(
                "reactionType" to reactionType,
                "targetId" to targetId,
                "targetType" to targetType
            )
        )

        sendEvent("reaction", data)
    }
}
