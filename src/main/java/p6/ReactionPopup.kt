/*
 * Shows a focusable popup holding a horizontal row of reaction labels over the anchor view; each
 * label's click dismisses the popup before handing its reaction to onPicked.
 */
package p6

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.quaranix.messenger.android.io.model.receive.SocialReaction

/**
 * Shows the offered reactions in a row above anchor; tapping one closes the popup and hands the
 * reaction to onPicked.
 */
fun showReactionPopup(
    context: Context,
    anchor: View,
    reactions: List<SocialReaction>,
    onPicked: (SocialReaction) -> Unit,
) {
    val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    val popup = PopupWindow(row, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true)
    reactions.forEach { reaction ->
        row.addView(TextView(context).apply {
            // A reaction without fallbackUnicode shows its reactionType text instead.
            text = reaction.fallbackUnicode ?: reaction.reactionType
            contentDescription = reaction.reactionType
            textSize = 24f
            setPadding(16, 8, 16, 8)
            setOnClickListener {
                popup.dismiss()
                onPicked(reaction)
            }
        })
    }
    // The y offset of minus three anchor heights lifts the popup from below the anchor to above
    // it, and an empty reactions list still shows an empty row.
    popup.showAsDropDown(anchor, 0, -anchor.height * 3)
}
