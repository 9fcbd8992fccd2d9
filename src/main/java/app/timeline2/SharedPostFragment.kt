package app.timeline2

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.quaranix.JoDi.engage.android.R
import repository.TranslationsRepository

/**
 * Details of a post that shares another item: the shared item's title and text.
 */
class SharedPostFragment : HiltFragmentBase(R.layout.fragment_timeline_details_shared, 3) {

    lateinit var translationsRepository: TranslationsRepository

    override fun bindMarkAsRead(timelineItem: TimelineItemWithMentions) {
        super.bindMarkAsRead(timelineItem)
        val item = timelineItem.timeline?.item ?: return
        val shared = item.sharedContent ?: item
        bindSharedDetails(view, shared.sender?.displayName, shared.data?.text)
    }
}

/** Shows title and text in the shared details layout; an empty part is hidden. */
internal fun bindSharedDetails(view: View?, title: String?, text: String?) {
    view ?: return
    view.findViewById<TextView>(R.id.sharedDetailsTitle)?.apply {
        this.text = title
        isVisible = !title.isNullOrEmpty()
    }
    view.findViewById<TextView>(R.id.sharedDetailsText)?.apply {
        this.text = text
        isVisible = !text.isNullOrEmpty()
    }
}
