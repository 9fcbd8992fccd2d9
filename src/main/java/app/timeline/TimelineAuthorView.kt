/*
 * Builds the author line of a timeline item in code, with no layout file: an avatar, a name that
 * takes the remaining width, and an options button. bind sets the name and wires both clicks. The
 * avatar is never filled here.
 */
package app.timeline

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.model.Contact
import com.quaranix.JoDi.engage.android.R
import listitems.TimelineItem

/**
 * The author row of a timeline item: avatar, name and the options button. Tapping the name opens
 * the author; the options button opens the item's options.
 */
class TimelineAuthorView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Each child gets an id from R, so findViewById on the ids the layouts use still finds these
     * views.
     */
    val avatar = ImageView(context).apply { id = R.id.avatar_view_image }
    val name = TextView(context).apply { id = R.id.authorName }
    val options = ImageView(context).apply { id = R.id.moreOptions }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(avatar, LayoutParams(dp(40), dp(40)))
        // Width 0 with weight 1 gives the name whatever is left after the two 40dp squares.
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(options, LayoutParams(dp(40), dp(40)))
    }

    /**
     * The product is truncated toward zero: with density 2.625, 40dp gives 105.0 and so 105 px;
     * with 1.5 it gives 60 px.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    fun bind(item: TimelineItem, moreOptionsCallback: MoreOptionsCallback, onClickAuthor: OnClickTimelineItemAuthor) {
        name.text = item.sender?.displayName
        name.setOnClickListener {
            // The sender is read at tap time; a post without a sender or sender id does nothing
            // when tapped.
            item.sender?.id?.let { id -> onClickAuthor.onContactClicked(Contact(id, item.sender.displayName)) }
        }
        // The options button works whether or not the post has a sender.
        options.setOnClickListener { moreOptionsCallback.showMoreOptions(item) }
    }
}
