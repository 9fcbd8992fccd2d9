package standin

import com.google.firebase.messaging.FirebaseMessaging

/**
 * The stand-in server's push part (part of the stand-in for the intranet server): the pushes it
 * hands the push service for a chat message, one to each device that the channel's other members
 * registered (POST users/{id}/devices), with the data the app's messaging service reads. A token
 * that the push service (the Firebase stand-in) reports deleted is forgotten and gets none.
 */
class PushStandIn(private val server: StandInServer, private val toJson: (Any) -> String) {

    /** The push token and data of each push for message. */
    fun pushes(message: ChannelsStandIn.Message): List<Pair<String, Map<String, String>>> {
        val channel = server.chat.channels.getValue(message.channelId)
        val data = mapOf(
            "eventType" to "MESSAGE",
            "target" to toJson(mapOf("params" to mapOf("id" to channel.id))),
            "affectedObjects" to toJson(listOf(mapOf("params" to mapOf("id" to message.id, "senderId" to message.authorId)))),
        )
        return channel.memberIds.filter { it != message.authorId }
            .mapNotNull { server.devices[it] }
            .onEach { devices -> devices.values.removeIf(FirebaseMessaging.getInstance()::isDeleted) }
            .flatMap { it.values }
            .map { it to data }
    }
}
