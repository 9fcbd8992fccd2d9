package app.widgets.model

import app.model.FileContent

/** A wiki article as widgets list it: where it lives (its page or community senderName) and when it changed last. */
data class WikiArticleEntry(
    val id: String,
    val senderId: String,
    val appId: String,
    val title: String? = null,
    val senderName: String? = null,
    val modified: Long? = null,
)

/** The wiki articles that the server found for a widget, latest first. */
data class WikiWidgetState(val articles: List<WikiArticleEntry> = emptyList())

/** The files that the server found for a widget. */
data class FilesWidgetState(val response: FilesResponse? = null)

data class FilesResponse(val files: List<FileContent>? = null)

/** The blog articles that the server found for a widget, newest first. */
data class BlogWidgetState(val articles: List<app.storage.BlogArticleItem> = emptyList())
