package app.news

import model.ArticleSender

/** A widget of an article as its screen shows it, with who wrote it where known. */
data class WidgetItem(val widget: app.widgets.model.Widget, val author: ArticleSender?)
