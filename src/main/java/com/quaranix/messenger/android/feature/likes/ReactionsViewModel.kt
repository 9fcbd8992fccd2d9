package com.quaranix.messenger.android.feature.likes

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel
import app.feed.FeatureManager
import callback.ViewModelCallbacks
import com.quaranix.JoDi.engage.android.R
import ki.l_2
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import l1.v0_2
import mapper.EntityMapper
import model.LikeTarget
import o.b_2
import repository.LikesRepository
import repository.TranslationsRepository
import y8.j0_2
import y8.j4_2
import y8.q1_2
import y8.x6_2
import kotlin.coroutines.CoroutineContext

internal class ReactionsViewModel(
    private val coroutineCtx: CoroutineContext,
    private val repository: LikesRepository,
    featureManager: FeatureManager,
    translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(translationsRepository), CoroutineScope {
    private val job: CompletableJob = Job()
    /**
     * A missing "key_id" or "key_type" becomes an empty string, so the query and the fetch still
     * run, with empty values, instead of failing here.
     */
    private val targetId = savedStateHandle.get<String>("key_id").orEmpty()
    private val targetType = savedStateHandle.get<String>("key_type").orEmpty()
    val target = LikeTarget(targetId, targetType)

    // Likes of the target, newest first, paged by 20 on the IO executor
    val pagedLikes = run {
        val likesDao = repository.database.likesDao()
        val query = l_2.T(2, "SELECT * FROM likesEntity WHERE targetId = ? AND targetType = ? ORDER BY created DESC")
        // Bind positions 1 and 2 must follow the placeholder order in the SQL: targetId first,
        // then targetType.
        query.o(1, targetId)
        query.o(2, targetType)
        val dataSourceFactory = j0_2(likesDao, query, 6).p(EntityMapper(9))
        val configBuilder = j4_2()
        configBuilder.b(20)
        val config = configBuilder.a()
        val fetchDispatcher = b_2.Y.asCoroutineDispatcher()
        val pagingSourceFactory = x6_2(fetchDispatcher, v0_2(22, fetchDispatcher, dataSourceFactory))
        q1_2(
            GlobalScope,
            config,
            ViewModelCallbacks(this, 5),
            pagingSourceFactory,
            b_2.X.asCoroutineDispatcher(),
            fetchDispatcher
        )
    }

    /**
     * Coroutines launched here run on the injected context and are children of job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    init {
        launch {
            // Runs once, when the view model is created. pagedLikes reads the table, not this
            // call's return value.
            repository.fetchLikes(targetId, targetType)
        }
    }

    val noPermissionSubtitle = translatedText(R.string.shared_no_permission_subtitle)
}
