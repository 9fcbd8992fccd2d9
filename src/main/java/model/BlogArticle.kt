package model

import com.quaranix.messenger.android.io.model.receive.BlogArticleTranslationResponse
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.PermissionsResponse
import java.io.Serializable

/**
 * A blog article to open: its id, and the app and sender that hold it when known. Passed in
 * intents as the "newsItem" extra.
 */
data class BlogArticle(
    val id: String,
    val appId: String? = null,
    val senderId: String? = null,
    val title: String? = null,
    val allowComments: Boolean? = null,
    val commentCount: Int = 0,
    val permissions: PermissionsResponse? = null,
    val likes: LikeCountResponse? = null,
    val translations: List<BlogArticleTranslationResponse>? = null,
    /** Whether the user follows the article (is told of its changes and comments). */
    val subscribed: Boolean = false,
    val sender: ArticleSender? = null,
    /** Where the article can be listened to; null for an article without audio. */
    val audioUrl: String? = null,
    /** The teaser shown under the title. */
    val introductionText: String? = null,
    val originalLanguage: String? = null,
    /** Which of its texts the server can translate into the user's language. */
    val introductionTextTranslationAvailable: Boolean = false,
    val headlineTranslationAvailable: Boolean = false,
    val anyRteTranslationAvailable: Boolean = false,
    /** The translations fetched so far, and whether they show in place of the original. */
    val introductionTextTranslated: String? = null,
    val headlineTranslated: String? = null,
    val showTranslation: Boolean = false,
) : Serializable {
    val headline: String? get() = title

    val likeCountResponse: LikeCountResponse? get() = likes

    val canTranslate: Boolean get() = introductionTextTranslationAvailable || headlineTranslationAvailable || anyRteTranslationAvailable

    /** The title and teaser as shown: translated while showTranslation, where a translation was fetched. */
    val shownTitle: String? get() = headlineTranslated?.takeIf { showTranslation } ?: title
    val shownIntroductionText: String? get() = introductionTextTranslated?.takeIf { showTranslation } ?: introductionText

    companion object {
        /** The article an unreadable "newsItem" extra stands for: no id, nothing known. */
        fun defaultInstance(): BlogArticle = BlogArticle(id = "")

        /** No article: nothing known. */
        val empty: BlogArticle
            get() = defaultInstance()
    }
}

/** Who published an article. */
data class ArticleSender(val id: String? = null, val displayName: String? = null, val slug: String? = null) : Serializable {
    val name: String? get() = displayName
}
