/*
 * Translates the open article's teaser, headline and rich-text widgets on demand, then flips the
 * article's show-translation flag. The extension reads the current record from
 * articleDetailsMediator and asks jitTranslationRepository for each missing text in turn. It
 * writes the teaser and headline results through newsRepository.analyticsFacade. Each RTE widget
 * is either toggled or translated and saved, and then the widget flow is collected so that author
 * profiles get loaded.
 */
package app.news

import com.quaranix.messenger.android.feature.home.news.BlogArticleDetailsViewModel
import com.quaranix.messenger.android.io.persistence.data.WidgetSettings
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

internal suspend fun BlogArticleDetailsViewModel.translateArticle() {
    val translatedLanguage = fetchArticleTranslations()
    // Because let is inline, the return on a null record leaves the whole function, so nothing is
    // translated and the flag is not flipped.
    articleDetailsMediator.value?.let { res ->
        val article = res.record ?: return
        // The language suffix prefers the fetched translation language, then the original one. For
        // example, "DE" gives "de", a null value with original "FR" gives "fr", and both null give
        // "unknown".
        val baseLanguage = translatedLanguage?.lowercase(Locale.ROOT)
            ?: article.originalLanguage?.lowercase(Locale.ROOT)
            ?: "unknown"

        // Teaser
        val teaser = article.introductionText
        // A teaser that already has a stored translation is not requested again, so repeated calls
        // only toggle visibility.
        if (article.introductionTextTranslationAvailable && teaser != null &&
            article.introductionTextTranslated.isNullOrEmpty()
        ) {
            // With a base language of "de", the key becomes "teaser-de", so each target language
            // has its own cached entry.
            val fieldName = "TEASER".lowercase(Locale.ROOT)
            val translation = jitTranslationRepository.translate(
                id = article.id,
                fieldName = fieldName.plus("-$baseLanguage"),
                originalText = teaser
            )
            // A null repository result is passed on as null, so the stored translated text may be
            // cleared.
            newsRepository.analyticsFacade.updateTranslatedIntroductionText(
                translation?.translation,
                article.id,
                isPreview
            )
        }

        // Title
        val title = article.headline
        if (article.headlineTranslationAvailable && title != null &&
            article.headlineTranslated.isNullOrEmpty()
        ) {
            val fieldName = "TITLE".lowercase(Locale.ROOT)
            val translation = jitTranslationRepository.translate(
                id = article.id,
                fieldName = fieldName.plus("-$baseLanguage"),
                originalText = title
            )
            newsRepository.analyticsFacade.updateTranslatedHeadline(
                translation?.translation,
                article.id,
                isPreview
            )
        }

        // Rte-Widget translation
        if (article.anyRteTranslationAvailable) {
            // The sender and record are read again from the mediator rather than from res, so they
            // reflect its value at this point.
            articleDetailsMediator.value?.record?.senderId?.let { senderId ->
                val widgets = widgetRepository.loadWidgets(
                    senderId,
                    articleDetailsMediator.value?.record?.id
                )
                widgets.forEach { widget ->
                    val settings = widget.settings
                    // Widgets that are not RTE are left unchanged and are not saved.
                    if (settings !is WidgetSettings.RTEWidgetSettings) return@forEach
                    // A widget that already has translated HTML only flips its flag, for example
                    // from true to false, with no new request.
                    val updatedWidget = if (!settings.translatedHtml.isNullOrEmpty()) {
                        // Already translated: only toggle between original and translation
                        widget.copy(settings = settings.copy(showTranslation = !settings.showTranslation))
                    } else {
                        val html = settings.html
                        val translation = if (html != null) {
                            // This key has no language suffix and is keyed by widget id rather
                            // than article id.
                            jitTranslationRepository.translate(
                                id = widget.id,
                                fieldName = "HTML_CONTENT".lowercase(Locale.ROOT),
                                originalText = html
                            )
                        } else {
                            null
                        }
                        // When the source HTML is null, showTranslation is still set to true while
                        // translatedHtml stays null.
                        widget.copy(
                            settings = settings.copy(
                                translatedHtml = translation?.translation,
                                showTranslation = true
                            )
                        )
                    }
                    // The widget is saved before the flow below is collected, so the reload sees
                    // the updated widget.
                    widgetRepository.saveWidget(updatedWidget)

                    // Reload the widgets after each update
                    articleDetailsMediator.value?.record?.senderId?.let { currentSenderId ->
                        val flow = widgetRepository.rteWidgets(
                            currentSenderId,
                            articleDetailsMediator.value?.record?.appId,
                            senderData.value?.slug,
                            articleDetailsMediator.value?.record?.id,
                            null
                        )
                        // This collection runs once for each RTE widget inside the loop.
                        // collectLatest cancels unfinished profile loads when a newer emission
                        // arrives.
                        flow.flowOn(Dispatchers.IO).collectLatest { resource ->
                            when (resource) {
                                is Resource.Loading -> Unit
                                is Resource.OtherData<*> -> {
                                    (resource.record as? List<WidgetItem>)?.let { items ->
                                        coroutineScope {
                                            // coroutineScope waits for every launched profile load
                                            // before this emission is treated as handled.
                                            items.forEach { item ->
                                                launch(Dispatchers.IO) {
                                                    loadProfileIdentity(
                                                        item.author?.name,
                                                        null,
                                                        item.author,
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                                is Resource.Data<*>, is Resource.Error -> Unit
                            }
                        }
                    }
                }
            }
        }

        // The flag is negated from the snapshot taken at the start, so it flips relative to the
        // state when the call began.
        newsRepository.analyticsFacade.updateShowTranslation(
            !article.showTranslation,
            article.id,
            isPreview
        )
    }
}
