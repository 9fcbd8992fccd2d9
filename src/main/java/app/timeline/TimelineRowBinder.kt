package app.timeline

import android.view.View
import android.widget.TextView
import listitems.TimelineItem

/**
 * Fills the author, title and text of a simple timeline row; an empty title or text is hidden.
 */
internal fun bindSimpleRow(
    item: TimelineItem,
    author: TimelineAuthorView,
    title: TextView,
    text: TextView,
    titleText: CharSequence?,
    bodyText: CharSequence?,
    moreOptionsCallback: MoreOptionsCallback,
    onClickTimelineItemAuthor: OnClickTimelineItemAuthor,
) {
    author.bind(item, moreOptionsCallback, onClickTimelineItemAuthor)
    title.text = titleText
    title.visibility = if (titleText.isNullOrEmpty()) View.GONE else View.VISIBLE
    text.text = bodyText
    text.visibility = if (bodyText.isNullOrEmpty()) View.GONE else View.VISIBLE
}
