package app.channel

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.JoDi.engage.android.R

/** The "unread messages" header over the first unread message; firstUnread gives its position. */
class UnreadHeaderDecoration(context: Context, private val firstUnread: () -> Int) : OnClickTranslate() {

    override val headerView: TextView = TextView(context).apply { setText(R.string.messaging_unread_messages) }

    override fun isHeader(child: View, parent: RecyclerView): Boolean = positionOf(child).let { it >= 0 && it == firstUnread() }

    override fun draw(child: View, parent: RecyclerView) {}
}
