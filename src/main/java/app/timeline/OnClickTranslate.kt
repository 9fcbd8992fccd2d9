package app.timeline

import listitems.TimelineItem

/**
 * Translates a timeline item's text, or shows the original again; onTextChanged receives the id
 * of the item whose text is to change.
 */
interface OnClickTranslate : TimelineTextListener {
    fun onTranslate(item: TimelineItem) = onTextChanged(item.id)
}
