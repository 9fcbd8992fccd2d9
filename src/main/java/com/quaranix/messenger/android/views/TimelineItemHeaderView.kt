/*
 * Shows who posted a timeline item, in bold; bind sets the name and makes a tap hand the sender to
 * the listener as a Contact.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import app.model.Contact
import app.timeline.TimelineItemUpdateListener
import bg.TimelineItem

/**
 * The header of a timeline item on a details screen: who posted it; tapping the name opens them.
 */
class TimelineItemHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    /**
     * Bold on top of the view's own typeface.
     */
    val senderName = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }

    init {
        orientation = VERTICAL
        addView(senderName)
    }

    fun bind(item: TimelineItem, host: Any, authorListener: TimelineItemUpdateListener) {
        val sender = item.sender
        senderName.text = sender?.displayName
        senderName.setOnClickListener {
            // With no sender, or a sender without an id, the tap does nothing.
            val id = sender?.id
            if (id != null) authorListener.onContactSelected(Contact(id, sender.displayName))
        }
    }
}
