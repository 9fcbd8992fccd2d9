package datasource

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.io.persistence.data.Page
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The pages (workspaces) a blog article may belong to.
 */
class PageRepository(private val api: CoyoApiInterface) {

    /** Emits the page as the server knows it; nothing when the server has none. */
    fun observe(pageId: String): Flow<Page> = flow {
        api.getPage(pageId).body()?.let { emit(it) }
    }

    fun observePage(pageId: String): Flow<Page> = observe(pageId)
}
