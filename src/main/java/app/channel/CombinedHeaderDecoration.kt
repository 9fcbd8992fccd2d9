/*
 * Lets one header slot serve both date and unread headers. It stacks both header views in a single
 * vertical container, so that date sits above unread. A row counts as a header if either
 * decoration claims it. Drawing delegates to each decoration that applies and then hides the other
 * with GONE, so the container only takes up space for the headers that are shown.
 */
package app.channel

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

internal class CombinedHeaderDecoration(
    context: ChannelActivity,
    private val unreadHeaderDecoration: UnreadHeaderDecoration,
    private val dateHeaderDecoration: DateHeaderDecoration
) : OnClickTranslate() {

  /**
   * Assigned in init, after the container is built from both decorations' views.
   */
  override val headerView: HeaderContainer

  override fun isHeader(child: View, parent: RecyclerView) =
      unreadHeaderDecoration.isHeader(child, parent) ||
          dateHeaderDecoration.isHeader(child, parent)

  override fun draw(child: View, parent: RecyclerView) {
    val unreadHeaderView = unreadHeaderDecoration.isHeader(child, parent)
    val dateHeaderView = dateHeaderDecoration.isHeader(child, parent)

    if (unreadHeaderView) {
      unreadHeaderDecoration.draw(child, parent)
    }

    if (dateHeaderView) {
      dateHeaderDecoration.draw(child, parent)
    }

    // Visibility is set after drawing, so a header left over from a previous row does not stay
    // visible.
    unreadHeaderDecoration.headerView.visibility = if (unreadHeaderView) View.VISIBLE else View.GONE
    dateHeaderDecoration.headerView.visibility = if (dateHeaderView) View.VISIBLE else View.GONE
  }

  init {
    val dateHeaderView = dateHeaderDecoration.headerView
    val unreadHeaderView = unreadHeaderDecoration.headerView
    val container = HeaderContainer(context)
    container.orientation = LinearLayout.VERTICAL
    container.layoutParams = LinearLayout.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    // The order of addView calls fixes the stacking: the date header goes first, above the unread
    // header.
    container.addView(dateHeaderView)
    container.addView(unreadHeaderView)
    headerView = container
  }
}
