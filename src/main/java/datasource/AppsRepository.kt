package datasource

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.model.receive.AppResponse
import data.AppViewData
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import repository.Resource
import repository.apiCall

/**
 * The apps of pages and communities, and their translations.
 */
class AppsRepository(private val api: CoyoApiInterface) {

    /** The apps loaded so far, by "senderId/appId". */
    private val apps = ConcurrentHashMap<String, AppResponse>()

    /** The app as the server has it now, with the user's permissions in it. */
    suspend fun getApp(senderId: String, appId: String): Resource<AppResponse> {
        val key = "$senderId/$appId"
        val result = apiCall(apps[key]) { api.getApp(senderId, appId) }
        if (result is Resource.Success) apps[key] = result.data!!
        return result
    }

    /**
     * The language to show an app's content in: language where the content has a translation
     * into it (languages), else the app's default language; null where the app can't be loaded.
     * forceReload asks the server again for an app loaded before.
     */
    suspend fun loadTranslations(senderId: String, appId: String, language: String, languages: List<String>, forceReload: Boolean): String? {
        if (language in languages) return language
        val app = apps["$senderId/$appId"].takeUnless { forceReload } ?: getApp(senderId, appId).data
        return app?.defaultLanguage
    }

    /** Emits the app as the server has it now, for its screen's title; nothing when it can't be loaded. */
    fun observeApp(appId: String, senderId: String): Flow<AppViewData> = flow {
        getApp(senderId, appId).data?.let { emit(AppViewData(it.name, it.senderName)) }
    }

    /** The apps in the folder rootFolderId; none when there is no folder or the request fails. */
    suspend fun getApps(rootFolderId: String?): List<AppResponse> {
        if (rootFolderId == null) return emptyList()
        val response = api.getFolderApps(rootFolderId)
        return if (response.isSuccessful) response.body().orEmpty() else emptyList()
    }
}
