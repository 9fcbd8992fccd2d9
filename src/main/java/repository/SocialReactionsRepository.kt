package repository

import app.storage.SharedPrefsStorage
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/**
 * The reactions (like and its kinds) on content. The kinds the network offers are loaded from the
 * server by launch and kept in SharedPrefsStorage.
 */
class SocialReactionsRepository(
    private val api: CoyoApiInterface,
    private val sharedPrefsStorage: SharedPrefsStorage
) {

    /** The reaction kinds stored so far. */
    val reactions: List<SocialReaction> get() = sharedPrefsStorage.getSocialReactions().orEmpty()

    /** A new user signed in: the kinds stored for the previous one are dropped. */
    fun onUserLogin() = clear()

    /** Loads the reaction kinds; a failed request keeps the stored ones. */
    suspend fun launch() {
        val response = api.getSocialReactions()
        if (response.isSuccessful) sharedPrefsStorage.setSocialReactions(response.body())
    }

    fun clear() = sharedPrefsStorage.setSocialReactions(emptyList())

    /** Takes the user's current reaction on the target moduleId back, or likes it when there is none. */
    suspend fun saveReaction(reaction: String?, targetId: String, targetType: com.quaranix.messenger.android.io.model.receive.TargetTypeEnum, moduleId: String) =
        toggleReaction(reaction, "", targetType, moduleId)

    /**
     * Takes the user's reaction (current) back where none other is picked (a blank reaction), else
     * reacts with the picked kind (a plain like when blank).
     */
    suspend fun toggleReaction(current: String?, reaction: String, targetType: com.quaranix.messenger.android.io.model.receive.TargetTypeEnum, targetId: String) {
        val userId = sharedPrefsStorage.getUserId()
        val picked = reaction.ifEmpty { null }
        if (current != null && (picked == null || picked == current)) api.unlike(targetType.value, targetId, userId, null)
        else api.react(targetType.value, targetId, userId, picked)
    }
}
