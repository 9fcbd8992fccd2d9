package app.model

/** What the server found for a wiki article teaser widget: its article, null where there is none. */
data class WikiArticleContent(val article: Article? = null) {

    /** The article with its teaser, where it lives (spaceName), who wrote it and its image (a file of imageOwnerId). */
    data class Article(
        val id: String,
        val senderId: String,
        val appId: String,
        val title: String? = null,
        val teaser: String? = null,
        val spaceName: String? = null,
        val authorName: String? = null,
        val createdDate: Long? = null,
        val imageOwnerId: String? = null,
        val imageFileId: String? = null,
    ) {
        /** The page or community that holds it. */
        fun pageId() = senderId
    }
}
