/*
 * Lists bookmarks, showing each title, or the URL when the title is null or empty, with a
 * first-letter badge. The URL's member path segment is first replaced using the stored domain. The
 * rewritten URL decides whether the host badge shows, and it goes to the click listener.
 */
package app.homepage

import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.CommentsAdapter
import app.base.ViewHolderBase
import app.feed.WorkspaceNavigator
import app.listener.ViewClickListener
import app.storage.SharedPrefsStorage
import app.util.hasHost
import app.util.replaceMemberPathSegment
import com.quaranix.messenger.android.databinding.ItemBookmarkBinding
import com.quaranix.messenger.android.io.persistence.data.Bookmark
import java.util.Locale

class BookmarkAdapter(
    private val urlNavigator: WorkspaceNavigator,
    private val sharedPrefsStorage: SharedPrefsStorage,
) : CommentsAdapter() {
    /**
     * The list is public and mutable, and nothing here notifies the adapter, so whoever changes it
     * must do so.
     */
    val bookmarks = mutableListOf<Bookmark>()

    override fun getItemCount(): Int = bookmarks.size

    override fun onBindViewHolder(holder: ViewHolderBase, position: Int) {
        holder as BookmarkViewHolder
        val bookmark = bookmarks[position]
        val url = bookmark.url
        val updatedBookMark = url.replaceMemberPathSegment(holder.sharedPrefsStorage.getDomain())
        with(holder.binding) {
            // For example, title "news" shows "news" with badge "N". A null or empty title falls
            // back to the URL, and an empty URL gives an empty badge. Locale.ROOT keeps the letter
            // independent of device language.
            bookmark.title?.takeIf { it.isNotEmpty() }?.let { title ->
                bookmarkTitle.text = title
                imageFirstLetterTextView.text = title.first().toString().uppercase(Locale.ROOT)
            } ?: run {
                bookmarkTitle.text = bookmark.url
                imageFirstLetterTextView.text = bookmark.url.firstOrNull()?.toString()?.uppercase(Locale.ROOT) ?: ""
            }
            // The host badge is hidden when the rewritten URL's host is the stored domain.
            imageForHostTextView.visibility =
                if (updatedBookMark.hasHost(holder.sharedPrefsStorage.getDomain())) View.GONE else View.VISIBLE
        }
        // Set on every bind so the listener captures this row's rewritten URL.
        holder.itemView.setOnClickListener(ViewClickListener(3, updatedBookMark, holder))
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolderBase {
        return BookmarkViewHolder(
            ItemBookmarkBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            urlNavigator, sharedPrefsStorage
        )
    }

}
