package widgetmodel

/** What the server found for a widget, by kind. */
sealed class WidgetContentUiModel {

    /** The blog articles that the server recommends to the user. */
    data class BlogArticlesWidgetUiModel(val articles: List<app.storage.BlogArticleItem> = emptyList()) : WidgetContentUiModel()
}
