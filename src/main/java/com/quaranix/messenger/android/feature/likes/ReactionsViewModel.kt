/*
 * Backs a screen listing the likes on one target, named by an id and a type read from the saved
 * state. On creation it starts a repository fetch in its own coroutine scope, while a paged
 * LiveData reads matching rows from the local likes table, so the list comes from the database
 * rather than from the fetch's return value. The scope joins the injected context with a job that
 * onCleared cancels, which stops a fetch still running when the screen goes away.
 */
package com.quaranix.messenger.android.feature.likes

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.lifecycle.SavedStateHandle
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import androidx.room.RoomSQLiteQuery
import base.BaseViewModel
import app.feed.FeatureManager
import callback.ViewModelCallbacks
import com.quaranix.JoDi.engage.android.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import mapper.EntityMapper
import model.LikeTarget
import repository.LikesRepository
import repository.TranslationsRepository
import y8.PagedQueryFactory
import kotlin.coroutines.CoroutineContext

internal class ReactionsViewModel(
    private val coroutineCtx: CoroutineContext,
    internal val repository: LikesRepository,
    featureManager: FeatureManager,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(translationsRepository), CoroutineScope {
    /**
     * Parent of every coroutine launched here; cancelling it in onCleared stops them all at once.
     */
    private val job: CompletableJob = Job()
    /**
     * A missing key yields an empty id rather than null, and the query and fetch still run with
     * it.
     */
    private val targetId = savedStateHandle.get<String>("key_id").orEmpty()
    private val targetType = savedStateHandle.get<String>("key_type").orEmpty()
    val target = LikeTarget(targetId, targetType)

    // Likes of the target, newest first, paged by 20 on the IO executor
    val pagedLikes = run {
        val likesDao = repository.database.likesDao()
        // The second argument is the count of ? placeholders, which the two bindings below fill by
        // 1-based index in the same order as the SQL.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM likesEntity WHERE targetId = ? AND targetType = ? ORDER BY created DESC", 2)
        query.bindString(1, targetId)
        query.bindString(2, targetType)
        val dataSourceFactory = PagedQueryFactory(likesDao, query, 6).map(EntityMapper(9))
        val configBuilder = PagedList.Config.Builder()
        configBuilder.setPageSize(20)
        val config = configBuilder.build()
        val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()
        LivePagedListBuilder(dataSourceFactory, config)
            .setBoundaryCallback(ViewModelCallbacks(this, 5))
            .setFetchExecutor(fetchExecutor)
            .build()
    }

    /**
     * Adding the job makes it the parent of launched coroutines, while the dispatcher and other
     * elements come from coroutineCtx.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    init {
        // Runs once per ViewModel instance, so a configuration change that keeps the ViewModel
        // does not fetch again.
        launch {
            repository.fetchLikes(targetId, targetType)
        }
    }

    val noPermissionSubtitle = translatedText(R.string.shared_no_permission_subtitle)

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
