/*
 * Exposes a wiki app to the wiki screens. It reads the app and sender ids from saved state and
 * asks the wiki repository for that app. Each result it gets back is turned into WikiAppViewData,
 * which carries the total count and a query callback. Coroutines run on the injected context
 * joined with a SupervisorJob.
 */
package com.quaranix.messenger.android.feature.apps.wikis

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import com.quaranix.JoDi.engage.android.R
import core.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import data.CommentableRepository
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import repository.TranslationsRepository
import wiki.WikiAppRepository

@HiltViewModel
internal class WikiAppViewModel @Inject constructor(
    wikiAppRepository: WikiAppRepository,
    private val commentableRepository: CommentableRepository,
    private val coroutineCtx: CoroutineContext,
    private val translationsRepository: TranslationsRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel(translationsRepository), CoroutineScope {
    /**
     * The getter runs only when a coroutine starts, so job, declared below, is already set by
     * then.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    private val job = SupervisorJob()
    private val appId = savedStateHandle.get<String>("appId") ?: ""
    private val senderId = savedStateHandle.get<String>("senderId") ?: ""

    private val showCommentBoxLiveData = MutableLiveData<Boolean>(false)

    /**
     * Passes null as the article id, where WikiArticleViewModel passes its own article id to load
     * the articles below it.
     */
    val wikiAppData = wikiAppRepository.fetchWikiApp(appId, senderId, null, false)
        .map { wikiAppResource ->
            wikiAppResource.map {
                // Every query the view data runs is handed straight to
                // commentableRepository.performQuery.
                WikiAppViewData(it.totalCount) { articleQuery ->
                    commentableRepository.performQuery(articleQuery)
                }
            }
        }

    val articleUnavailableText = stringResource(R.string.article_not_available)
    val goBackText = stringResource(R.string.shared_go_back)
}
