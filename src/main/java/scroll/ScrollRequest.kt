package scroll

import androidx.recyclerview.widget.RecyclerView

/** Where a list moves once new items arrived. */
enum class ScrollBehavior { NONE, SCROLL_TO_FIRST_POSITION }

/** A list and how it moves once new items arrived. */
class ScrollRequest(val recyclerView: RecyclerView, val behavior: ScrollBehavior)
