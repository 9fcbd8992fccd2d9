package repository

import post.PostInfo

/**
 * The items the user shares.
 */
class ShareItemRepository(private val api: ShareItemApi) {

    /**
     * What the share screen shows of the item; a failed request gives an empty description.
     */
    suspend fun getPostInfo(id: String, type: String): PostInfo {
        val response = api.getPostInfo(type, id)
        return response.body()?.takeIf { response.isSuccessful }
            ?: PostInfo(id, type, "", "", "", "", "", "", "", "")
    }

    /**
     * Shares the item with a target; the id of the new item, or null when the request failed.
     */
    suspend fun share(id: String, type: String, targetId: String): String? {
        val response = api.share(type, id, ShareRequest(targetId))
        return response.body()?.id?.takeIf { response.isSuccessful }
    }
}
